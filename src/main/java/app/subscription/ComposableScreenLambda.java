/*
 * A Function2 that draws PaywallKt.PaywallScreen with two NavigationCallbacks and a
 * SubscriptionViewModel taken at construction; both kind branches make the same call, so kind does
 * not change the output.
 */
package app.subscription;

import androidx.compose.runtime.Composer;

import app.navigation.NavigationCallbacks;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ComposableScreenLambda implements Function2 {
    public final int kind;
    public final NavigationCallbacks actions;
    public final NavigationCallbacks deps;
    public final int flags;
    public final SubscriptionViewModel stateHolder;

    public ComposableScreenLambda(NavigationCallbacks navigationCallbacks, NavigationCallbacks navigationCallbacks2, SubscriptionViewModel subscriptionViewModel, int i, int i2) {
        this.kind = i2;
        // The first callbacks argument goes to deps and the second to actions, and they reach
        // PaywallScreen in that order.
        this.deps = navigationCallbacks;
        this.actions = navigationCallbacks2;
        this.stateHolder = subscriptionViewModel;
        this.flags = i;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        int i = this.kind;
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        switch (i) {
            case 0:
                PaywallKt.PaywallScreen(this.deps, this.actions, this.stateHolder, composer, a0.c_2.w(this.flags | 1));
                return Unit.INSTANCE;
            default:
                PaywallKt.PaywallScreen(this.deps, this.actions, this.stateHolder, composer, a0.c_2.w(this.flags | 1));
                return Unit.INSTANCE;
        }
    }
}
