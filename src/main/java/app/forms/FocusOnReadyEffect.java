/*
 * Runs a one-shot coroutine body that checks two boolean states and, when both hold, calls
 * W3.A_2.C on the focus manager with 1.
 */
package app.forms;

import kotlinx.coroutines.CoroutineScope;

public final class FocusOnReadyEffect extends ua.i_2 implements Da.o_2 {
    public final r0.j $focusManager;
    public final a0.b0_2 $ready;
    public final a0.b0_2 $visible;

    public FocusOnReadyEffect(r0.j focusManager, a0.b0_2 ready, a0.b0_2 visible, sa.d_2 continuation) {
        super(2, continuation);
        this.$focusManager = focusManager;
        this.$ready = ready;
        this.$visible = visible;
    }

    @Override
    public final sa.d_2 create(Object obj, sa.d_2 continuation) {
        return new FocusOnReadyEffect(this.$focusManager, this.$ready, this.$visible, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // invoke builds a fresh instance through create, runs its body once directly and returns
        // na.B_2.a. The body has no suspension point.
        FocusOnReadyEffect focusOnReadyEffect = (FocusOnReadyEffect) create((CoroutineScope) obj, (sa.d_2) obj2);
        na.B_2 unit = na.B_2.a;
        focusOnReadyEffect.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ta.a_2 suspended = ta.a_2.COROUTINE_SUSPENDED;
        W3.r_2.V(obj);
        // move focus on once the field is both ready and visible
        if (((Boolean) this.$ready.getValue()).booleanValue() && ((Boolean) this.$visible.getValue()).booleanValue()) {
            // Both values are read once per run and must hold a Boolean. If either is false, the
            // body returns without making this call.
            W3.A_2.C(this.$focusManager, 1);
        }
        return na.B_2.a;
    }
}
