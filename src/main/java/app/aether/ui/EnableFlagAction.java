/*
 * Coroutine body that writes true into a Compose state and completes without suspending. invoke
 * makes a fresh copy through create and runs it with Unit as the start value.
 */
package app.aether.ui;

import kotlin.coroutines.Continuation;
import kotlin.Unit;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import androidx.compose.runtime.MutableState;
import kotlin.ResultKt;

import kotlinx.coroutines.CoroutineScope;

// Sets the captured flag to true when run.
public final class EnableFlagAction extends SuspendLambda implements Function2<Object, Object, Object> {

    public final MutableState $flag;

    public EnableFlagAction(MutableState mutableState, Continuation continuation) {
        // Arity 2 matches Function2, which takes a scope and a continuation.
        super(2, continuation);
        this.$flag = mutableState;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // The scope argument is dropped, so only the captured state carries over to the copy.
        return new EnableFlagAction(this.$flag, continuation);
    }

    @Override
    public final Object invoke(Object coroutineScope, Object continuation) {
        return ((EnableFlagAction) create((CoroutineScope) coroutineScope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSuspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows a failed resume result, so the flag is written only on a normal start.
        ResultKt.throwOnFailure(result);
        this.$flag.setValue(Boolean.TRUE);
        return Unit.INSTANCE;
    }
}
