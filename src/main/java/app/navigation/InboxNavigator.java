/*
 * Coroutine body that turns a pending inbox action into a navigation step. invoke makes a fresh
 * copy through create, bound to the same NavController and state, and runs invokeSuspend.
 * invokeSuspend reads the action from the captured MutableState, navigates to the notification
 * inbox or settings route, then clears the shared InboxActionStore.pendingAction. Nothing in the
 * body suspends, so it finishes in one call and returns Unit.
 */
package app.navigation;

import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.MutableState;

import app.common.FormAction;
import kotlin.jvm.functions.Function1;

import app.coroutine.SuspendLambda;

import app.notifications.inbox.InboxAction;
import app.notifications.inbox.InboxActionStore;

import kotlin.ResultKt;

import kotlinx.coroutines.CoroutineScope;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import androidx.navigation.NavController;

public final class InboxNavigator extends SuspendLambda implements Function2<Object, Object, Object> {
    public final MutableState $inboxAction;
    public final NavController $navigator;

    public InboxNavigator(NavController navigator, MutableState mutableState, Continuation continuation) {
        super(2, continuation);
        this.$navigator = navigator;
        this.$inboxAction = mutableState;
    }

    @Override
    public final Continuation create(Object object, Continuation continuation) {
        return new InboxNavigator(this.$navigator, this.$inboxAction, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((InboxNavigator) create((CoroutineScope) scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object object) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows the failure if the coroutine was resumed with one, before any navigation
        // happens.
        ResultKt.throwOnFailure(object);
        if (((InboxAction) this.$inboxAction.getValue()) != null) {
            InboxAction inboxAction = (InboxAction) this.$inboxAction.getValue();
            final NavController navigator = this.$navigator;
            if (inboxAction != null) {
                switch (inboxAction) {
                    case OPEN_INBOX:
                        navigator.navigate("notification_inbox", (Function1) new FormAction(3));
                        break;
                    case OPEN_SETTINGS:
                        navigator.navigate("notification_settings", (Function1) new FormAction(4));
                        break;
                    // Any other action value navigates nowhere but still reaches the reset below.
                    default:
                        break;
                }
            }
            // The reset runs only when the state held an action; a null state leaves the store
            // untouched.
            InboxActionStore.pendingAction.setValue(null);
        }
        return Unit.INSTANCE;
    }
}
