/*
 * Coroutine body that reads the state's current value once, hands it to a callback and then
 * completes with Unit without suspending. It does not watch later changes itself.
 */
package ui.forms;

import app.subscription.ResultKt;
import compose.MutableState;
import continuations.Continuation;
import coroutines.SuspendLambda;
import functions.Function2;
import intrinsics.CoroutineSingletons;
import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.CoroutineScope;
import runtime.Unit;

public final class StateObserverCoroutine extends SuspendLambda implements Function2 {
    public final Function1 onState;
    public final MutableState stateHolder;

    /**
     * The constructor takes the state before the callback, which is the reverse of field order;
     * create keeps that same order.
     */
    public StateObserverCoroutine(MutableState stateHolder, Function1 onState, Continuation completion) {
        super(2, completion);
        this.onState = onState;
        this.stateHolder = stateHolder;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        return new StateObserverCoroutine(this.stateHolder, this.onState, completion);
    }

    @Override
    public final Object invoke(Object coroutineScope, Object continuation) {
        return ((StateObserverCoroutine)this.create((CoroutineScope)coroutineScope, (Continuation)continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(result);
        // A failed result has already been rethrown above, so the callback runs only on a normal
        // start.
        this.onState.invoke(this.stateHolder.getValue());
        return Unit.INSTANCE;
    }
}
