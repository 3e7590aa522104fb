/*
 * Packages the arguments of one of three screen-level calls so they can be run later through
 * invoke(o, o2). The constructor chosen fixes kind, and invoke reads the same generic fields back,
 * casting them to the types that constructor stored. Kind 0 calls AnalysisScreenKt.AnalysisScreen,
 * kind 1 calls DestinationScreenKt.DestinationScreen, and any other kind calls
 * MainNavHostKt.MainNavHost. Every field is final and set once in a constructor, so an instance
 * repeats the same call each time it runs, using the composer passed as the first argument.
 */
package app.ui.analysis;

import com.galveren.app.core.data.model.AnalysisType;

import destination.DestinationScreenKt;
import navhost.MainNavHostKt;
import app.navigation.DestinationNavigator;
import app.navigation.NavigationCallbacks;
import screens.AnalysisScreenKt;
import app.settings.AuthViewModel;
import app.subscription.SubscriptionViewModel;

import kotlin.jvm.functions.Function1;

public final class ActionContent implements Da.o_2 {
    /**
     * Selects the branch in invoke: 0 comes from the String constructor, 1 from the
     * NavigationCallbacks constructor and 2 from the Q2.D_2 constructor, and invoke treats any
     * value other than 0 or 1 like 2.
     */
    public final int kind;
    /**
     * Holds an AnalysisType for kind 0, a NavigationCallbacks for kind 1 and a Function1 for kind
     * 2, so its meaning depends on kind.
     */
    public final Object action1;
    public final na.e_2 action2;
    public final na.e_2 action3;
    public final Da.a_2 action4;
    /**
     * First argument of each call: a String for kind 0, a NavigationCallbacks for kind 1, a Q2.D_2
     * for kind 2.
     */
    public final Object arg0;
    /**
     * Supplied by the creator and never changed; invoke sets bit 0x1 on it and passes the result
     * through a0.c_2.w before each call.
     */
    public final int flags;
    /**
     * Holds the AnalysisViewModel for kind 0, the AuthViewModel for kind 1 and a Da.a_2 callback
     * for kind 2.
     */
    public final Object extra;
    public final Object themeState;
    public final Da.a_2 callback;
    public final na.e_2 transform;
    public final Da.a_2 onClick;

    @Override
    public final Object invoke(final Object o, final Object o2) {
        final int kind = this.kind;
        final a0.m_2 composer = (a0.m_2)o;
        ((Number)o2).intValue();
        switch (kind) {
            case 0:
                // These casts mirror the String constructor, the only one that sets kind 0, so
                // they hold for every instance built through it.
                final String s = (String)this.arg0;
                final AnalysisType analysisType = (AnalysisType)this.action1;
                final NavigationCallbacks navigationCallbacks = (NavigationCallbacks)this.action2;
                final DestinationNavigator destinationNavigator = (DestinationNavigator)this.action3;
                final NavigationCallbacks navigationCallbacks2 = (NavigationCallbacks)this.action4;
                final Da.a_2 function0 = this.callback;
                final Function1 function2 = (Function1)this.transform;
                final Da.a_2 function3 = this.onClick;
                final a0.m_2 composer2 = composer;
                // With flags 0 the value handed to a0.c_2.w is 1, and with flags 6 it is 7; the
                // other two branches use the same rule.
                final int updatedFlags = a0.c_2.w(flags | 0x1);
                final AnalysisViewModel analysisViewModel = (AnalysisViewModel)this.extra;
                final SubscriptionViewModel subscriptionViewModel = (SubscriptionViewModel)this.themeState;
                AnalysisScreenKt.AnalysisScreen(s, analysisType, navigationCallbacks, destinationNavigator, navigationCallbacks2, function0, function2, function3, analysisViewModel, subscriptionViewModel, composer2, updatedFlags);
                return na.B_2.a;
            case 1:
                // Mirrors the NavigationCallbacks constructor: action3 and transform are cast to
                // Da.a_2, the type this constructor stored in them.
                final NavigationCallbacks navigationCallbacks3 = (NavigationCallbacks)this.arg0;
                final NavigationCallbacks navigationCallbacks4 = (NavigationCallbacks)this.action1;
                final NavigationCallbacks navigationCallbacks5 = (NavigationCallbacks)this.action2;
                final Da.a_2 function4 = this.callback;
                final Da.a_2 function5 = this.onClick;
                final Da.a_2 function6 = (Da.a_2)this.action3;
                final Da.a_2 function7 = this.action4;
                final Da.a_2 function8 = (Da.a_2)this.transform;
                final a0.m_2 composer3 = composer;
                final int updatedFlags2 = a0.c_2.w(flags | 0x1);
                final SubscriptionViewModel subscriptionViewModel2 = (SubscriptionViewModel)this.themeState;
                // For this kind extra carries an AuthViewModel, not the AnalysisViewModel it holds
                // for kind 0.
                final AuthViewModel authViewModel = (AuthViewModel)this.extra;
                DestinationScreenKt.DestinationScreen(navigationCallbacks3, navigationCallbacks4, navigationCallbacks5, function4, function5, function6, function7, function8, subscriptionViewModel2, authViewModel, composer3, updatedFlags2);
                return na.B_2.a;
            default:
                // Reached for kind 2 and for any other kind value; here action1, action2, action3
                // and transform all hold Function1 values.
                final Q2.D_2 navController = (Q2.D_2)this.arg0;
                final Da.a_2 function9 = this.callback;
                final Da.a_2 function10 = this.onClick;
                final Function1 function11 = (Function1)this.transform;
                final Function1 function12 = (Function1)this.action1;
                final Function1 function13 = (Function1)this.action2;
                final Function1 function14 = (Function1)this.action3;
                final Da.a_2 function15 = this.action4;
                final Da.a_2 function16 = (Da.a_2)this.extra;
                final Da.a_2 function17 = (Da.a_2)this.themeState;
                final a0.m_2 composer4 = composer;
                final int updatedFlags3 = a0.c_2.w(flags | 0x1);
                MainNavHostKt.MainNavHost(navController, function9, function10, function11, function12, function13, function14, function15, function16, function17, composer4, updatedFlags3);
                return na.B_2.a;
        }
    }

    /**
     * Sets kind 1. Parameter order differs from field order (the fourth parameter goes to
     * callback, the sixth to action3), so call sites must follow this signature.
     */
    public ActionContent(final NavigationCallbacks arg0, final NavigationCallbacks action1, final NavigationCallbacks action2, final Da.a_2 callback, final Da.a_2 onClick, final Da.a_2 action3, final Da.a_2 action4, final Da.a_2 transform, final SubscriptionViewModel themeState, final AuthViewModel extra, final int flags) {
        this.kind = 1;
        this.arg0 = arg0;
        this.action1 = action1;
        this.action2 = action2;
        this.callback = callback;
        this.onClick = onClick;
        this.action3 = action3;
        this.action4 = action4;
        this.transform = transform;
        this.themeState = themeState;
        this.extra = extra;
        this.flags = flags;
    }

    /**
     * Sets kind 2, the MainNavHost branch; the last two Da.a_2 parameters land in extra and
     * themeState.
     */
    public ActionContent(final Q2.D_2 arg0, final Da.a_2 callback, final Da.a_2 onClick, final Function1 transform, final Function1 action1, final Function1 action2, final Function1 action3, final Da.a_2 action4, final Da.a_2 extra, final Da.a_2 themeState, final int flags) {
        this.kind = 2;
        this.arg0 = arg0;
        this.callback = callback;
        this.onClick = onClick;
        this.transform = transform;
        this.action1 = action1;
        this.action2 = action2;
        this.action3 = action3;
        this.action4 = action4;
        this.extra = extra;
        this.themeState = themeState;
        this.flags = flags;
    }

    /**
     * Sets kind 0, the AnalysisScreen branch; the two view models are stored in extra and
     * themeState.
     */
    public ActionContent(final String arg0, final AnalysisType action1, final NavigationCallbacks action2, final DestinationNavigator action3, final NavigationCallbacks action4, final Da.a_2 callback, final Function1 transform, final Da.a_2 onClick, final AnalysisViewModel extra, final SubscriptionViewModel themeState, final int flags) {
        this.kind = 0;
        this.arg0 = arg0;
        this.action1 = action1;
        this.action2 = action2;
        this.action3 = action3;
        this.action4 = action4;
        this.callback = callback;
        this.transform = transform;
        this.onClick = onClick;
        this.extra = extra;
        this.themeState = themeState;
        this.flags = flags;
    }
}
