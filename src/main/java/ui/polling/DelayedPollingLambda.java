/*
 * Replays a J_2.a call with the captured duration, action, modifier and value. invoke only
 * null-checks the incoming flags, sets bit 0 of the captured changed mask, passes it through
 * a0.c_2.w and forwards the result with the composer, so the captured mask, not the invocation's
 * flags, shapes the call.
 */
package ui.polling;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import oa.J_2;

public final class DelayedPollingLambda implements Function2 {
    public final long duration;
    public final Function0 action;
    public final Modifier modifier;
    public final int value;
    public final int changed;

    public DelayedPollingLambda(long duration, Function0 action, Modifier modifier, int value, int changed) {
        this.duration = duration;
        this.action = action;
        this.modifier = modifier;
        this.value = value;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).getClass();
        // For example, a captured changed of 0 is forwarded as a0.c_2.w(1).
        int updated = a0.c_2.w(this.changed | 1);
        Modifier modifier = this.modifier;
        int value = this.value;
        J_2.a(this.duration, this.action, modifier, value, composer, updated);
        return Unit.INSTANCE;
    }
}
