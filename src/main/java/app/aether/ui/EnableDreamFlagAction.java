package app.aether.ui;

import continuations.ContinuationHandle;
import core.UnitValue;
import coroutines.SuspendLambdaBase;
import functions.BinaryFunction;
import intrinsics.SuspendMarker;
import state.MutableState;
import util.ResultChecks;

import kotlinx.coroutines.CoroutineScope;

// Sets the captured flag to true when run.
public final class EnableDreamFlagAction extends SuspendLambdaBase implements BinaryFunction {

    /**
     * The same state object is shared with every copy that create makes.
     */
    public final MutableState $flag;

    public EnableDreamFlagAction(MutableState mutableState, ContinuationHandle continuation) {
        // Arity 2 matches invoke taking a scope and a continuation.
        super(2, continuation);
        this.$flag = mutableState;
    }

    @Override
    public final ContinuationHandle create(Object obj, ContinuationHandle continuation) {
        // Each run gets a fresh instance bound to the new continuation, but keeps the same flag.
        return new EnableDreamFlagAction(this.$flag, continuation);
    }

    @Override
    public final Object invoke(Object coroutineScope, Object continuation) {
        // Starts a fresh instance with a unit result; the body never suspends.
        return ((EnableDreamFlagAction) create((CoroutineScope) coroutineScope, (ContinuationHandle) continuation)).invokeSuspend(UnitValue.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        SuspendMarker coroutineSuspended = SuspendMarker.COROUTINE_SUSPENDED;
        // Rethrows a failure passed in on resume before the flag is set.
        ResultChecks.throwOnFailure(result);
        this.$flag.setValue(Boolean.TRUE);
        return UnitValue.INSTANCE;
    }
}
