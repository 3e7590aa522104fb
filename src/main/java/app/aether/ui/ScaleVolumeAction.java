package app.aether.ui;

import continuations.ContinuationHandle;
import core.UnitValue;
import coroutines.SuspendLambdaBase;
import functions.BinaryFunction;
import intrinsics.SuspendMarker;
import state.KeyboardActionScope;
import util.ResultChecks;

import kotlinx.coroutines.CoroutineScope;

// Sets the captured target's value to 1.0 when run.
public final class ScaleVolumeAction extends SuspendLambdaBase implements BinaryFunction {

    /**
     * The same target is shared with every copy that create makes.
     */
    public final KeyboardActionScope $target;

    /**
     * Arity 2 matches invoke taking a scope and a continuation.
     */
    public ScaleVolumeAction(KeyboardActionScope keyboardActionScope, ContinuationHandle continuation) {
        super(2, continuation);
        this.$target = keyboardActionScope;
    }

    @Override
    public final ContinuationHandle create(Object obj, ContinuationHandle continuation) {
        // Each run gets a fresh instance bound to the new continuation, but keeps the same target.
        return new ScaleVolumeAction(this.$target, continuation);
    }

    @Override
    public final Object invoke(Object coroutineScope, Object continuation) {
        // Starts a fresh instance with a unit result; the body never suspends.
        return ((ScaleVolumeAction) create((CoroutineScope) coroutineScope, (ContinuationHandle) continuation)).invokeSuspend(UnitValue.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        SuspendMarker coroutineSuspended = SuspendMarker.COROUTINE_SUSPENDED;
        // Rethrows a failure passed in on resume, so the value is not written.
        ResultChecks.throwOnFailure(result);
        // The value read here is not used, but reading it may still trigger static initialization
        // of VolumeDefaults.
        int stepCount = VolumeDefaults.stepCount;
        this.$target.setFloatValue(1.0f);
        return UnitValue.INSTANCE;
    }
}
