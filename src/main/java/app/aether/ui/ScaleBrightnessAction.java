/*
 * Coroutine body that sets a Compose float state to 1.0 and completes without suspending. invoke
 * creates a fresh copy that holds the same target and runs it with Unit as the start value.
 */
package app.aether.ui;

import kotlin.coroutines.Continuation;
import kotlin.Unit;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import androidx.compose.runtime.MutableFloatState;
import kotlin.ResultKt;

import kotlinx.coroutines.CoroutineScope;

// Sets the captured target's value to 1.0 when run.
public final class ScaleBrightnessAction extends SuspendLambda implements Function2<Object, Object, Object> {

    public final MutableFloatState $target;

    public ScaleBrightnessAction(MutableFloatState keyboardActionScope, Continuation continuation) {
        // Arity 2 matches Function2, which takes a scope and a continuation.
        super(2, continuation);
        this.$target = keyboardActionScope;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // Drops the scope argument, so every copy writes the same target.
        return new ScaleBrightnessAction(this.$target, continuation);
    }

    @Override
    public final Object invoke(Object coroutineScope, Object continuation) {
        return ((ScaleBrightnessAction) create((CoroutineScope) coroutineScope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSuspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows a failed resume result before anything is written.
        ResultKt.throwOnFailure(result);
        int stepCount = BrightnessDefaults.stepCount;
        // The value is 1.0 whatever the target held before, so running the action again leaves it
        // at 1.0.
        this.$target.setFloatValue(1.0f);
        return Unit.INSTANCE;
    }
}
