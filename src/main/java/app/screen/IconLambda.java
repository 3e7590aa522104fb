/*
 * Callback that draws an icon from fixed resource ids, tinted with the stored color. When the low
 * two bits of the second argument equal 2 and the composer's B() returns true, it calls R()
 * instead of drawing.
 */
package app.screen;

import R.b1_2;

public final class IconLambda implements Da.o_2 {
    public final long color;

    public IconLambda(long color) {
        this.color = color;
    }

    @Override
    public final Object invoke(Object a1, Object a2) {
        a0.m_2 composer = (a0.m_2) a1;
        a0.q_2 composerImpl;
        // For example, 6 & 3 is 2, so B() is consulted; 7 & 3 is 3, so the icon is drawn without
        // calling B().
        if ((((Number) a2).intValue() & 3) == 2 && (composerImpl = (a0.q_2) composer).B()) {
            composerImpl.R();
        } else {
            b1_2.a(da.i_2.H(2131165592, composer, 0), D0.d_2.b0(composer, 2131887402), null, this.color, composer, 0, 4);
        }
        return na.B_2.a;
    }
}
