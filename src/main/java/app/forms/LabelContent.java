/*
 * Draws a text label in one of two ways chosen by variant, and the hidden flag changes which text
 * is shown.
 */
package app.forms;

import R.R2_2;

public final class LabelContent implements Da.o_2 {

    public final int variant;
    public final boolean hidden;
    public final String text;

    /**
     * The constructor takes text, variant, hidden, which differs from the field order.
     */
    public LabelContent(String str, int variant, boolean hidden) {
        this.variant = variant;
        this.hidden = hidden;
        this.text = str;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.variant) {
            case 0:
                {
                    a0.m_2 composer = (a0.m_2) obj;
                    a0.q_2 skippingComposer;
                    // If the low bits of the second argument equal 2 and B() returns true, the R()
                    // path is taken and nothing is drawn.
                    if ((((Number) obj2).intValue() & 3) == 2 && (skippingComposer = (a0.q_2) composer).B()) {
                        skippingComposer.R();
                    } else {
                        // In variant 0 a hidden label is still drawn, but with an empty string.
                        R2_2.b(!this.hidden ? this.text : "", androidx.compose.foundation.layout.c_2.e(m0.o_2.a, 1.0f), 0L, 0L, null, null, null, 0L, null, new h1.k(3), 0L, 0, false, 0, 0, null, null, composer, 48, 0, 130556);
                    }
                    return na.B_2.a;
                }
            default:
                {
                    a0.m_2 composer2 = (a0.m_2) obj;
                    a0.q_2 skippingComposer2;
                    if ((((Number) obj2).intValue() & 3) == 2 && (skippingComposer2 = (a0.q_2) composer2).B()) {
                        skippingComposer2.R();
                    } else {
                        a0.q_2 composerImpl = (a0.q_2) composer2;
                        composerImpl.Z(-771993640);
                        boolean hidden = this.hidden;
                        String text = this.text;
                        // In the other variant, a hidden text goes in as the one argument of
                        // D0.d_2.a0 with a fixed id, and that result is drawn. Visible text is
                        // drawn as is.
                        String stringResource = hidden ? D0.d_2.a0(2131887325, new Object[]{text}, composerImpl) : text;
                        composerImpl.p(false);
                        W1.c_2.b(stringResource, null, false, composerImpl, 0, 6);
                    }
                    return na.B_2.a;
                }
        }
    }
}
