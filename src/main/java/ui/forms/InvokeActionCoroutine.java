/*
 * Coroutine body that runs a captured action once when started and then completes with Unit,
 * without suspending.
 */
package ui.forms;

import app.subscription.ResultKt;
import continuations.Continuation;
import coroutines.SuspendLambda;
import functions.Function0;
import functions.Function2;
import intrinsics.CoroutineSingletons;
import kotlinx.coroutines.CoroutineScope;
import runtime.Unit;

public final class InvokeActionCoroutine extends SuspendLambda implements Function2 {
    public final Function0 action;

    public InvokeActionCoroutine(Function0 action, Continuation completion) {
        super(2, completion);
        this.action = action;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        // The value argument is ignored, and the copy shares the same action.
        return new InvokeActionCoroutine(this.action, completion);
    }

    @Override
    public final Object invoke(Object coroutineScope, Object continuation) {
        return ((InvokeActionCoroutine)this.create((CoroutineScope)coroutineScope, (Continuation)continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed result is rethrown here, before the action runs.
        ResultKt.throwOnFailure(result);
        // Any exception thrown by the action propagates out of invokeSuspend.
        this.action.invoke();
        return Unit.INSTANCE;
    }
}
