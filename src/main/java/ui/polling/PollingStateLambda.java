/*
 * Four shared composable lambdas, selected by variant. Variant 0 emits nothing, and variant 1
 * passes a drawable and a string resource to b1_2.a. Variants 2 and 3 build a ProgressState from a
 * duration from J4.e_2.i0(83, SECONDS), a fixed string resource and the Active or Failed status.
 * They remember a C7.c_2(2) callback and hand both to J_2.o. Every variant except 0 returns early
 * after R when the low two bits equal 2 and B is true.
 */
package ui.polling;

import R.b1_2;

import a0.W_2;

import androidx.compose.runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import oa.J_2;

public final class PollingStateLambda implements Function2 {
    public static final PollingStateLambda noneLambda = new PollingStateLambda(0);
    public static final PollingStateLambda defaultLambda = new PollingStateLambda(1);
    public static final PollingStateLambda activeLambda = new PollingStateLambda(2);
    public static final PollingStateLambda failedLambda = new PollingStateLambda(3);
    /**
     * Fixed per singleton: 0 is none, 1 is default, 2 is active, and any other value is failed, as
     * invoke branches on it.
     */
    public final int variant;

    public PollingStateLambda(int variant) {
        this.variant = variant;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        W_2 empty = a0.l_2.a;
        Unit unit = Unit.INSTANCE;
        switch (this.variant) {
            case 0:
                {
                    Composer composer = (Composer) composerArg;
                    // Variant 0 calls R when the check passes and otherwise returns without
                    // emitting anything.
                    if ((((Number) changedArg).intValue() & 3) == 2) {
                        a0.q_2 impl = (a0.q_2) composer;
                        if (impl.B()) {
                            impl.R();
                        }
                    }

                    return unit;
                }
            case 1:
                {
                    Composer composer = (Composer) composerArg;
                    // Unlike variant 0, the return sits inside the check, so the content below
                    // runs whenever the bits differ from 2 or B is false. For example, changed 6
                    // gives 6 & 3 = 2 and defers to B.
                    if ((((Number) changedArg).intValue() & 3) == 2) {
                        a0.q_2 impl = (a0.q_2) composer;
                        if (impl.B()) {
                            impl.R();
                            return unit;
                        }
                    }

                    b1_2.a(da.i_2.H(2131165563, composer, 0), D0.d_2.b0(composer, 2131887258), null, 0L, composer, 0, 12);
                    return unit;
                }
            case 2:
                {
                    Composer composer = (Composer) composerArg;
                    if ((((Number) changedArg).intValue() & 3) == 2) {
                        a0.q_2 impl = (a0.q_2) composer;
                        if (impl.B()) {
                            impl.R();
                            return unit;
                        }
                    }

                    int ignored = Vb.a_2.m;
                    // Variant 3 uses the same duration and string resource, so only the status
                    // differs between the two.
                    long duration = J4.e_2.i0(83, Vb.c_2.SECONDS);
                    ProgressStatus status = ProgressStatus.Active;
                    ProgressState state = new ProgressState(duration, 2131887518, status);
                    a0.q_2 impl = (a0.q_2) composer;
                    impl.Y(-1701795992);
                    Object remembered = impl.L();
                    // No key is compared here, so the callback is created on the first pass and
                    // reused afterwards.
                    if (remembered == empty) {
                        remembered = new C7.c_2(2);
                        impl.j0(remembered);
                    }

                    Function0 callback = (Function0) remembered;
                    impl.p(false);
                    // The third argument is null, so J_2.o gets only the state, the remembered
                    // callback and the composer.
                    J_2.o(state, callback, null, impl, 48, 4);
                    return unit;
                }
            // Reached for variant 3 and for any value outside 0 to 2.
            default:
                {
                    Composer composer = (Composer) composerArg;
                    if ((((Number) changedArg).intValue() & 3) == 2) {
                        a0.q_2 impl = (a0.q_2) composer;
                        if (impl.B()) {
                            impl.R();
                            return unit;
                        }
                    }

                    int ignored = Vb.a_2.m;
                    long duration = J4.e_2.i0(83, Vb.c_2.SECONDS);
                    ProgressStatus status = ProgressStatus.Failed;
                    ProgressState state = new ProgressState(duration, 2131887518, status);
                    a0.q_2 impl = (a0.q_2) composer;
                    impl.Y(1313321802);
                    Object remembered = impl.L();
                    if (remembered == empty) {
                        remembered = new C7.c_2(2);
                        impl.j0(remembered);
                    }

                    Function0 callback = (Function0) remembered;
                    impl.p(false);
                    J_2.o(state, callback, null, impl, 48, 4);
                    return unit;
                }
        }
    }
}
