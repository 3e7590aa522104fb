/*
 * A Function2 that draws one of three composables from five untyped fields, two booleans and
 * flags. Each constructor fixes kind and fills the fields in the layout that its branch casts back
 * from. Kind 0 draws DreamInsertionAdapter.ScreenContent, kind 1 ItemComponents.ListingRow and any
 * other kind ItemComponents.PaymentMethodRow. Every branch takes the Composer from the first
 * argument and passes flags with the low bit set.
 */
package app.subscription;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import app.components.ItemComponents;
import app.dispatch3.ActionDispatcher;
import app.listing.ListingItem;
import app.model.ScreenModel;
import app.navigation.NavigationCallbacks;
import app.navigation.ViewModelLaunchAction;
import app.payment.PaymentConfig;
import app.payment.PaymentMethodItem;
import app.pricing.PriceTag;
import app.style.ItemStyle;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ComposableWrapper implements Function2 {
    /**
     * The field types change with kind: actions is a NavigationCallbacks for kind 0, a Function0
     * for kind 1 and a PaymentConfig for kind 2.
     */
    public final Object actions;
    public final Object callback;
    public final Object content;
    public final Object deps;
    public final Object depsCallback;
    public final boolean enabled;
    public final int flags;
    public final int kind;
    public final boolean visible;

    /**
     * Builds kind 0: depsCallback holds the dispatcher, deps and callback hold the two launch
     * actions, actions holds the callbacks and content holds the screen model.
     */
    public ComposableWrapper(ActionDispatcher actionDispatcher, ViewModelLaunchAction viewModelLaunchAction, NavigationCallbacks navigationCallbacks, ScreenModel screenModel, boolean z, boolean z2, ViewModelLaunchAction viewModelLaunchAction2, int i) {
        this.kind = 0;
        this.depsCallback = actionDispatcher;
        this.deps = viewModelLaunchAction;
        this.actions = navigationCallbacks;
        this.content = screenModel;
        this.enabled = z;
        this.visible = z2;
        this.callback = viewModelLaunchAction2;
        this.flags = i;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        int i = this.kind;
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        switch (i) {
            case 0:
                ActionDispatcher actionDispatcher = (ActionDispatcher) this.depsCallback;
                ViewModelLaunchAction viewModelLaunchAction = (ViewModelLaunchAction) this.deps;
                NavigationCallbacks navigationCallbacks = (NavigationCallbacks) this.actions;
                ScreenModel screenModel = (ScreenModel) this.content;
                ViewModelLaunchAction viewModelLaunchAction2 = (ViewModelLaunchAction) this.callback;
                // flags with the low bit set, so 2 becomes 3, passed through a0.c_2.w.
                int w = a0.c_2.w(this.flags | 1);
                DreamInsertionAdapter.ScreenContent(actionDispatcher, viewModelLaunchAction, navigationCallbacks, screenModel, this.enabled, this.visible, viewModelLaunchAction2, composer, w);
                return Unit.INSTANCE;
            case 1:
                int w2 = a0.c_2.w(this.flags | 1);
                Function0 function0 = (Function0) this.actions;
                ItemStyle itemStyle = (ItemStyle) this.callback;
                // Argument order differs from field order: enabled comes first here, while
                // PaymentMethodRow takes its item before enabled.
                ItemComponents.ListingRow(this.enabled, (ListingItem) this.depsCallback, (PriceTag) this.deps, this.visible, function0, (Modifier) this.content, itemStyle, composer, w2);
                return Unit.INSTANCE;
            default:
                int w3 = a0.c_2.w(this.flags | 1);
                Function0 function02 = (Function0) this.content;
                Da.p_2 slot = (Da.p_2) this.callback;
                ItemComponents.PaymentMethodRow((PaymentMethodItem) this.depsCallback, this.enabled, this.visible, (Modifier) this.deps, (PaymentConfig) this.actions, function02, slot, composer, w3);
                return Unit.INSTANCE;
        }
    }

    /**
     * Builds kind 2; the Function0 goes into content and the Da.p_2 into callback, which is where
     * the default branch reads them back.
     */
    public ComposableWrapper(PaymentMethodItem paymentMethodItem, boolean z, boolean z2, Modifier modifier, PaymentConfig paymentConfig, Function0 function0, Da.p_2 slot, int i) {
        this.kind = 2;
        this.depsCallback = paymentMethodItem;
        this.enabled = z;
        this.visible = z2;
        this.deps = modifier;
        this.actions = paymentConfig;
        this.content = function0;
        this.callback = slot;
        this.flags = i;
    }

    /**
     * Builds kind 1, with the Function0 stored in actions and the Modifier in content.
     */
    public ComposableWrapper(boolean z, ListingItem listingItem, PriceTag priceTag, boolean z2, Function0 function0, Modifier modifier, ItemStyle itemStyle, int i) {
        this.kind = 1;
        this.enabled = z;
        this.depsCallback = listingItem;
        this.deps = priceTag;
        this.visible = z2;
        this.actions = function0;
        this.content = modifier;
        this.callback = itemStyle;
        this.flags = i;
    }
}
