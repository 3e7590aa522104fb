/*
 * Nests three composable layers over one PollingStatus. Variant 2 calls n7.f_2.a with a lambda of
 * variant 1 built through i0.c_2.e. Variant 1 calls a.a_2.l with L.f_2.a(16) and a variant-0
 * lambda. Variant 0 calls p5.a_2.n with the status. Each layer first checks the low two bits of
 * the changed argument; when they equal 2 and the composer's B returns true, it calls R instead.
 */
package ui.payment.compose;

import a0.q_2;

import androidx.compose.runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ContentLambda implements Function2 {
    public final int variant;
    public final PollingStatus status;

    public ContentLambda(PollingStatus status, int variant) {
        this.variant = variant;
        this.status = status;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        switch (variant) {
            case 0:
                {
                    Composer composer = (Composer) composerArg;
                    q_2 impl;
                    // The cast to q_2 happens only when the bits match, because && short-circuits.
                    // For example, changed 2 gives 2 & 3 = 2 and then consults B, while changed 0
                    // emits content at once.
                    if ((((Number) changedArg).intValue() & 3) == 2 && (impl = (q_2) composer).B()) {
                        impl.R();
                    } else {
                        p5.a_2.n(status, composer, 0);
                    }
                    return Unit.INSTANCE;
                }
            case 1:
                {
                    Composer composer = (Composer) composerArg;
                    q_2 impl;
                    if ((((Number) changedArg).intValue() & 3) == 2 && (impl = (q_2) composer).B()) {
                        impl.R();
                    } else {
                        a.a_2.l(null, L.f_2.a(16), 0L, 0L, null, 0.0F, i0.c_2.e(548209311, composer, new ContentLambda(status, 0)), composer,
                                1572864, 61);
                    }
                    return Unit.INSTANCE;
                }
            // Any variant other than 0 or 1 is the outermost layer.
            default:
                {
                    Composer composer = (Composer) composerArg;
                    q_2 impl;
                    if ((((Number) changedArg).intValue() & 3) == 2 && (impl = (q_2) composer).B()) {
                        impl.R();
                    } else {
                        n7.f_2.a(false, i0.c_2.e(1034082403, composer, new ContentLambda(status, 1)), composer, 48);
                    }
                    return Unit.INSTANCE;
                }
        }
    }
}
