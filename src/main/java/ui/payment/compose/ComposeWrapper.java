/*
 * Packs up to two captured arguments and a changed mask into one Function2, so a single class
 * serves twelve branches that are told apart by variant. invoke checks or unboxes the incoming
 * flags, ORs 1 into the captured mask and passes it through a0.c_2.w. It then casts first and
 * second to the types the chosen target expects and calls that target with the composer. Variants
 * 0 to 10 each have their own target, and the default branch calls ob.g_2.G.
 */
package ui.payment.compose;

import B7.r_2;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import oa.J_2;

import p2.G_2;
import p2.z0_2;

import ui.polling.ProgressViewModel;

import x.E0_2;

import x8.E_2;
import x8.s_2;

// Restarts one of several composables, picked by variant, with the captured arguments.
public final class ComposeWrapper implements Function2 {
    /**
     * Selects the branch in invoke; any value above 10, or below 0, takes the default branch.
     */
    public final int variant;
    /**
     * Usually a Modifier, but variants 4, 6, 7 and 10 cast it to other types instead.
     */
    public final Object first;
    /**
     * Cast per variant to a PollingStatus, ProgressViewModel, Function0 or another type; variant 7
     * expects an Integer, so a wrong type fails with ClassCastException.
     */
    public final Object second;
    public final int changed;

    /**
     * Stores the same four fields as the other constructor in a different parameter order, so
     * callers use whichever order matches their argument list.
     */
    public ComposeWrapper(Object first, int changed, int variant, Object second) {
        this.variant = variant;
        this.first = first;
        this.second = second;
        this.changed = changed;
    }

    /**
     * Takes first typed as Modifier, so a wrapper built through this constructor always holds a
     * Modifier in first.
     */
    public ComposeWrapper(Object second, Modifier first, int changed, int variant) {
        this.variant = variant;
        this.second = second;
        this.first = first;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        int variant = this.variant;
        Composer composer = (Composer) composerArg;
        // The flags are only null-checked or unboxed below; their value never reaches a target,
        // only the captured changed mask does.
        Integer flags = (Integer) changedArg;
        switch (variant) {
            case 0:
                {
                    flags.getClass();
                    // The mask is ORed with 1 before a0.c_2.w; for example, a captured mask of 6
                    // becomes 7.
                    int updated = a0.c_2.w(changed | 1);
                    PollingStatus status = (PollingStatus) second;
                    z0_2.j((Modifier) first, status, composer, updated);
                    return Unit.INSTANCE;
                }
            case 1:
                {
                    flags.getClass();
                    int updated = a0.c_2.w(changed | 1);
                    J_2.p((ProgressViewModel) second, (Modifier) first, composer, updated);
                    return Unit.INSTANCE;
                }
            case 2:
                {
                    flags.getClass();
                    int updated = a0.c_2.w(changed | 1);
                    J_2.h((Function0) second, (Modifier) first, composer, updated);
                    return Unit.INSTANCE;
                }
            case 3:
                {
                    flags.getClass();
                    int updated = a0.c_2.w(changed | 1);
                    J_2.c((Modifier) first, (r_2) second, composer, updated);
                    return Unit.INSTANCE;
                }
            case 4:
                {
                    // Variants 4, 6, 7 and 8 unbox with intValue instead of calling getClass; both
                    // throw on a null argument, and neither result is used.
                    flags.intValue();
                    int updated = a0.c_2.w(changed | 1);
                    ob.g_2.c((Q6.c_2) first, (Function0) second, composer, updated);
                    return Unit.INSTANCE;
                }
            case 5:
                {
                    flags.getClass();
                    int updated = a0.c_2.w(changed | 1);
                    G_2.b((s_2) second, (Modifier) first, composer, updated);
                    return Unit.INSTANCE;
                }
            case 6:
                {
                    flags.intValue();
                    int updated = a0.c_2.w(changed | 1);
                    ob.f_2.s((E0_2) first, (n8.s_2) second, composer, updated);
                    return Unit.INSTANCE;
                }
            case 7:
                {
                    flags.intValue();
                    int updated = a0.c_2.w(changed | 1);
                    // The Integer cast on second means this variant relies on the Object-typed
                    // constructor, since the Modifier one cannot put a String in first.
                    ob.h_2.j((String) first, (Integer) second, composer, updated);
                    return Unit.INSTANCE;
                }
            case 8:
                {
                    flags.intValue();
                    int updated = a0.c_2.w(changed | 1);
                    ob.g_2.l((B7.i_2) second, (Modifier) first, composer, updated);
                    return Unit.INSTANCE;
                }
            case 9:
                {
                    flags.getClass();
                    int updated = a0.c_2.w(changed | 1);
                    ob.g_2.R((E_2) second, (Modifier) first, composer, updated);
                    return Unit.INSTANCE;
                }
            case 10:
                {
                    flags.getClass();
                    int updated = a0.c_2.w(changed | 1);
                    // second is cast to i0.b_2, the same holder type the composable singletons are
                    // built from.
                    i0.b_2 content = (i0.b_2) second;
                    ob.g_2.s((h8.b_2) first, content, composer, updated);
                    return Unit.INSTANCE;
                }
            // Reached for variant 11 and every value outside 0 to 10.
            default:
                {
                    flags.getClass();
                    int updated = a0.c_2.w(changed | 1);
                    ob.g_2.G((z8.o_2) second, (Modifier) first, composer, updated);
                    return Unit.INSTANCE;
                }
        }
    }
}
