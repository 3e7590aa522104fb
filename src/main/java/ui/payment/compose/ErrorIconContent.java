/*
 * A stateless singleton composable. Unless the changed-bit check leads it to call R, it passes a
 * drawable looked up by da.i_2.H and a string from D0.d_2.b0 to b1_2.a, with null and 0L in
 * between.
 */
package ui.payment.compose;

import R.b1_2;

import a0.q_2;

import androidx.compose.runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ErrorIconContent implements Function2 {
    public static final ErrorIconContent INSTANCE = new ErrorIconContent();

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        q_2 impl;
        if ((((Number) changedArg).intValue() & 3) == 2 && (impl = (q_2) composer).B()) {
            impl.R();
        } else {
            b1_2.a(da.i_2.H(2131165656, composer, 0), D0.d_2.b0(composer, 2131887286), null, 0L, composer, 0, 12);
        }
        return Unit.INSTANCE;
    }
}
