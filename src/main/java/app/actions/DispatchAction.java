/*
 * Defers one callback call behind a no-argument invoke(). The constructor fixes an int selector
 * and a Function1, and each invoke() switches on the selector, passes the matching value to that
 * Function1 and returns B_2.a. The callback's own return value is discarded, and anything it
 * throws propagates out of invoke() before B_2.a is returned.
 */
package app.actions;

import Da.a_2;

import app.dream.AnalysisDao;
import app.dream.BooleanFlagUpdate;
import app.dream.DreamDao2;
import app.dream.DreamIdQuery;
import app.dream.DreamViewModel;
import app.dream.Theme;

import app.navigation.ComposeDestination;
import app.navigation.ToggleState;

import app.notify.Action;
import app.notify.NotificationUiState;

import app.parcel3.ConnectionState;
import app.parcel3.DreamCountGlobalQuery;
import app.parcel3.ReadProfileContinuation;

import app.tags.TagExtractor;
import app.tags.TagStyle;

import kotlin.jvm.functions.Function1;

import na.B_2;

public final class DispatchAction implements a_2 {
    /**
     * Read only inside invoke(); values 0 to 20 have their own case, and every other int, negative
     * ones included, falls to the default branch.
     */
    public final int selector;

    /**
     * Called exactly once per invoke() call with the value picked by selector, so it must accept
     * null, strings and Booleans as well as the singleton objects.
     */
    public final Function1 callback;

    public DispatchAction(int selector, Function1 function) {
        this.selector = selector;
        this.callback = function;
    }

    // Each selector hands one fixed value to the callback.
    @Override
    public final Object invoke() {
        Object value;
        // Example: selector 7 passes the string ERINNERUNG, while selector 21 or -1 reaches
        // default and passes ComposeDestination.DEFAULT.
        switch (selector) {
            case 0:
                value = Theme.INSTANCE;
                callback.invoke(value);
                return B_2.a;
            case 1:
                value = DreamDao2.INSTANCE;
                callback.invoke(value);
                return B_2.a;
            case 2:
                value = DreamIdQuery.INSTANCE;
                callback.invoke(value);
                return B_2.a;
            case 3:
                // Selectors 0 and 3 hand over the same Theme.INSTANCE.
                value = Theme.INSTANCE;
                callback.invoke(value);
                return B_2.a;
            case 4:
                value = AnalysisDao.INSTANCE;
                callback.invoke(value);
                return B_2.a;
            case 5:
                value = DreamViewModel.INSTANCE;
                callback.invoke(value);
                return B_2.a;
            case 6:
                value = BooleanFlagUpdate.INSTANCE;
                callback.invoke(value);
                return B_2.a;
            case 7:
                callback.invoke("ERINNERUNG");
                return B_2.a;
            case 8:
                callback.invoke("EMOTION");
                return B_2.a;
            case 9:
                callback.invoke("SYMBOL");
                return B_2.a;
            case 10:
                value = ReadProfileContinuation.DEFAULT;
                callback.invoke(value);
                return B_2.a;
            case 11:
                value = ConnectionState.INSTANCE;
                callback.invoke(value);
                return B_2.a;
            case 12:
                value = DreamCountGlobalQuery.INSTANCE;
                callback.invoke(value);
                return B_2.a;
            case 13:
                // Selector 13 is the only case that passes null.
                callback.invoke(null);
                return B_2.a;
            case 14:
                value = NotificationUiState.INSTANCE;
                callback.invoke(value);
                return B_2.a;
            case 15:
                value = Action.INSTANCE;
                callback.invoke(value);
                return B_2.a;
            case 16:
                value = TagStyle.INSTANCE;
                callback.invoke(value);
                return B_2.a;
            case 17:
                value = TagExtractor.INSTANCE;
                callback.invoke(value);
                return B_2.a;
            case 18:
                // Selectors 18 and 19 pass the shared boxed Boolean constants rather than new
                // objects.
                value = Boolean.FALSE;
                callback.invoke(value);
                return B_2.a;
            case 19:
                value = Boolean.TRUE;
                callback.invoke(value);
                return B_2.a;
            case 20:
                // Unlike the other cases, selector 20 allocates a fresh ToggleState on every
                // invoke(), so successive calls never pass the same instance.
                value = new ToggleState(false);
                callback.invoke(value);
                return B_2.a;
            default:
                value = ComposeDestination.DEFAULT;
                callback.invoke(value);
                return B_2.a;
        }
    }
}
