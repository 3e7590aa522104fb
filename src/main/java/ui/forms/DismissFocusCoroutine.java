/*
 * Coroutine body that checks the form state once when it starts. If the primary field is being
 * entered and a value is present, it clears focus and dismisses the requester's delegate. It never
 * suspends and completes with Unit.
 */
package ui.forms;

import app.subscription.ResultKt;
import compose.MutableState;
import compose.State;
import continuations.Continuation;
import coroutines.SuspendLambda;
import focus.Focusable;
import focus.FocusableImpl;
import formstate.InputState;
import functions.Function2;
import input.FocusRequester;
import intrinsics.CoroutineSingletons;
import kotlinx.coroutines.CoroutineScope;
import runtime.Unit;

public final class DismissFocusCoroutine extends SuspendLambda implements Function2 {
    public final Focusable focusHandler;
    public final FocusRequester textFieldState;
    public final MutableState stateHolder;

    public DismissFocusCoroutine(Focusable focusHandler, FocusRequester textFieldState, MutableState stateHolder, Continuation completion) {
        super(2, completion);
        this.focusHandler = focusHandler;
        this.textFieldState = textFieldState;
        this.stateHolder = stateHolder;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        // Builds a fresh copy that shares the same captured handler, requester and state; the
        // value argument is ignored.
        return new DismissFocusCoroutine(this.focusHandler, this.textFieldState, this.stateHolder, completion);
    }

    @Override
    public final Object invoke(Object coroutineScope, Object continuation) {
        // Starting through invoke always builds a new instance first, so each launch runs on its
        // own continuation.
        return ((DismissFocusCoroutine)this.create((CoroutineScope)coroutineScope, (Continuation)continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(result);
        // The state value must be a ProfileStateReducer and the handler a FocusableImpl; otherwise
        // the casts below throw ClassCastException.
        State state = this.stateHolder;
        // Only while the primary field is being entered and its value is present
        if (((ProfileStateReducer)state.getValue()).inputState == InputState.InputtingPrimaryField && ((ProfileStateReducer)state.getValue()).primaryInput != null) {
            ((FocusableImpl)this.focusHandler).clearFocus(true);
            FocusRequester requester = this.textFieldState;
            // A null requester skips only the dismiss step, because focus has already been
            // cleared.
            if (requester != null) requester.delegate.dismiss();
        }
        return Unit.INSTANCE;
    }
}
