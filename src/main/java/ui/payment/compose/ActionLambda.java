/*
 * Captures two booleans, an action and a changed mask so that one composable call can be made
 * again later with the same arguments. invoke casts its first argument to Composer, sets bit 0 of
 * the captured mask and passes it through a0.c_2.w, then forwards everything to p5.a_2.k or J_2.j.
 */
package ui.payment.compose;

import androidx.compose.runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import oa.J_2;

public final class ActionLambda implements Function2 {
    public final int variant;
    public final boolean first;
    public final boolean second;
    public final Function0 action;
    public final int changed;

    public ActionLambda(boolean first, boolean second, Function0 action, int changed, int variant) {
        this.variant = variant;
        this.first = first;
        this.second = second;
        this.action = action;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        int variant = this.variant;
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).intValue();
        // Only variant 0 goes to p5.a_2.k; every other value, negatives included, calls J_2.j. The
        // incoming changed argument is only unboxed, and the captured mask is what gets forwarded.
        switch (variant) {
            case 0:
                {
                    // Bit 0 is always set before the call; for example, a captured mask of 4
                    // becomes 5 here.
                    int updated = a0.c_2.w(this.changed | 1);
                    p5.a_2.k(this.first, this.second, this.action, composer, updated);
                    return Unit.INSTANCE;
                }
            default:
                {
                    int updated = a0.c_2.w(this.changed | 1);
                    J_2.j(this.first, this.second, this.action, composer, updated);
                    return Unit.INSTANCE;
                }
        }
    }
}
