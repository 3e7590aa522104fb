/*
 * A Function2 over a Composer and an Integer that draws one SubscriptionSections section for a
 * stored ViewModelLaunchAction, chosen by kind: 0 LeadingSection, 1 MiddleSection, 2
 * TrailingSection and any other value ExtraSection.
 */
package app.subscription;

import androidx.compose.runtime.Composer;

import app.navigation.ViewModelLaunchAction;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ComposableInvoker implements Function2 {
    public final ViewModelLaunchAction action;
    public final int flags;
    public final int kind;

    public ComposableInvoker(ViewModelLaunchAction viewModelLaunchAction, int i, int i2) {
        this.kind = i2;
        this.action = viewModelLaunchAction;
        this.flags = i;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        int i = this.kind;
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        switch (i) {
            case 0:
                // flags goes through a0.c_2.w with its low bit forced on, so 4 becomes 5.
                SubscriptionSections.LeadingSection(this.action, composer, a0.c_2.w(this.flags | 1));
                return Unit.INSTANCE;
            case 1:
                SubscriptionSections.MiddleSection(this.action, composer, a0.c_2.w(this.flags | 1));
                return Unit.INSTANCE;
            case 2:
                SubscriptionSections.TrailingSection(this.action, composer, a0.c_2.w(this.flags | 1));
                return Unit.INSTANCE;
            default:
                SubscriptionSections.ExtraSection(this.action, composer, a0.c_2.w(this.flags | 1));
                return Unit.INSTANCE;
        }
    }
}
