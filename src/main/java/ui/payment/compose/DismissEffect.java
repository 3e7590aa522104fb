/*
 * Runs as a coroutine body with no suspension point. Each invoke builds a fresh instance through
 * create, runs invokeSuspend once and returns Unit. When the value in stateHolder, cast to
 * DreamDao2, has dismissKeyboard set, it calls b(true) on the state cast to r0.k and then a() on
 * onDone cast to M0.t0_2.
 */
package ui.payment.compose;

import a0.b0_2;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

// Clears focus and hides the keyboard once the current state asks for it.
public final class DismissEffect extends SuspendLambda implements Function2 {
    public final r0.j $state;
    public final M0.Z0_2 $onDone;
    public final b0_2 $stateHolder;

    public DismissEffect(r0.j state, M0.Z0_2 onDone, b0_2 stateHolder, Continuation completion) {
        super(2, completion);
        this.$state = state;
        this.$onDone = onDone;
        this.$stateHolder = stateHolder;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        b0_2 stateHolder = this.$stateHolder;
        return new DismissEffect(this.$state, this.$onDone, stateHolder, completion);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        // A new instance is built for every run so that the run is tied to the completion passed
        // in, while the three captured fields are copied over unchanged.
        DismissEffect effect = (DismissEffect) this.create((CoroutineScope) scope, (Continuation) completion);
        Unit unit = Unit.INSTANCE;
        effect.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        W3.r_2.V(result);
        if (((DreamDao2) this.$stateHolder.getValue()).dismissKeyboard) {
            ((r0.k) this.$state).b(true);
            M0.Z0_2 onDone = this.$onDone;
            // onDone may be null; the state's b(true) call still happens, but nothing further is
            // called.
            if (onDone != null) {
                ((M0.t0_2) onDone).a();
            }
        }

        return Unit.INSTANCE;
    }
}
