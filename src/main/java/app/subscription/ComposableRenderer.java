/*
 * A Function2 that draws one of five composables, with kind choosing the target and deciding how
 * the four untyped fields content, type, payload and slot are cast. Every branch passes success,
 * visible and flags along with the Composer taken from the first argument. The eight-argument
 * constructor lets the caller set kind directly, so the objects it receives must match what that
 * kind casts them to.
 */
package app.subscription;

import D.u0_2;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import app.analysis.ScreenContentLambda;
import app.components.SectionComponents;
import app.dispatch3.ActionDispatcher;
import app.navigation.NavigationCallbacks;
import app.navigation.ViewModelLaunchAction;
import app.offers.OfferComponents;
import app.payment.PaymentConfig;
import app.product.ProductDetails;
import app.state.SelectionState;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ComposableRenderer implements Function2 {
    /**
     * Its type depends on kind: ViewModelLaunchAction for 0, Modifier for 1, SelectionState for 2,
     * i0.b_2 for 3 and u0_2 for every other kind.
     */
    public final Object content;
    public final int flags;
    public final int kind;
    public final Object payload;
    public final Object slot;
    public final boolean success;
    public final Object type;
    public final boolean visible;

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        int i2 = this.kind;
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        switch (i2) {
            case 0:
                ViewModelLaunchAction viewModelLaunchAction = (ViewModelLaunchAction) this.content;
                ViewModelLaunchAction viewModelLaunchAction2 = (ViewModelLaunchAction) this.type;
                ActionDispatcher actionDispatcher = (ActionDispatcher) this.payload;
                NavigationCallbacks navigationCallbacks = (NavigationCallbacks) this.slot;
                // Forces the low bit of flags before passing it on, so flags 0 becomes 1; every
                // branch does the same.
                int w = a0.c_2.w(this.flags | 1);
                SubscriptionUi.SubscriptionContent(this.success, this.visible, viewModelLaunchAction, viewModelLaunchAction2, actionDispatcher, navigationCallbacks, composer, w);
                return Unit.INSTANCE;
            case 1:
                W0.O_2.G((Modifier) this.content, this.success, this.visible, (Function1) this.type, (ScreenContentLambda) this.payload, (ScreenContentLambda) this.slot, composer, a0.c_2.w(this.flags | 1));
                return Unit.INSTANCE;
            case 2:
                OfferComponents.OfferCard(this.success, this.visible, (SelectionState) this.content, (ProductDetails) this.type, (Modifier) this.payload, (PaymentConfig) this.slot, composer, a0.c_2.w(this.flags | 1));
                return Unit.INSTANCE;
            case 3:
                i0.b_2 composableLambda = (i0.b_2) this.content;
                String str = (String) this.payload;
                String str2 = (String) this.slot;
                // The Strings go in the order type, payload, slot.
                SectionComponents.TextSection(this.success, this.visible, composableLambda, (String) this.type, str, str2, composer, a0.c_2.w(this.flags | 1));
                return Unit.INSTANCE;
            // Any kind above 3, or a negative one, lands here and casts content to u0_2 and type
            // to D.g_2.
            default:
                int w2 = a0.c_2.w(this.flags | 1);
                i0.b_2 composableLambda2 = (i0.b_2) this.slot;
                SectionComponents.ContentSection(this.success, this.visible, (u0_2) this.content, (D.g_2) this.type, (Modifier) this.payload, composableLambda2, composer, w2);
                return Unit.INSTANCE;
        }
    }

    /**
     * kind comes from the last argument and flags from the one before it; a kind that does not fit
     * the objects fails with ClassCastException in invoke, not here.
     */
    public ComposableRenderer(boolean z, boolean z2, Object obj, Object obj2, Object obj3, Object obj4, int i, int i2) {
        this.kind = i2;
        this.success = z;
        this.visible = z2;
        this.content = obj;
        this.type = obj2;
        this.payload = obj3;
        this.slot = obj4;
        this.flags = i;
    }

    /**
     * Always sets kind 1, matching the W0.O_2.G call and its Modifier, Function1 and two
     * ScreenContentLambda arguments.
     */
    public ComposableRenderer(Modifier modifier, boolean z, boolean z2, Function1 function1, ScreenContentLambda screenContentLambda, ScreenContentLambda screenContentLambda2, int i) {
        this.kind = 1;
        this.content = modifier;
        this.success = z;
        this.visible = z2;
        this.type = function1;
        this.payload = screenContentLambda;
        this.slot = screenContentLambda2;
        this.flags = i;
    }
}
