/*
 * Draws a button row from a new ButtonState on each call, unless the second argument and B() call
 * for skipping.
 */
package app.forms;

public final class IconContent implements Da.o_2 {

    public static final IconContent instance = new IconContent();

    @Override
    public final Object invoke(Object obj, Object obj2) {
        a0.m_2 composer = (a0.m_2) obj;
        a0.q_2 skippingComposer;
        if ((((Number) obj2).intValue() & 3) == 2 && (skippingComposer = (a0.q_2) composer).B()) {
            skippingComposer.R();
        } else {
            // The second argument is always false, and the modifier is built with 8.
            AppComponents.buttonRow(new ButtonState(2131165538, true, null, 10), false, androidx.compose.foundation.layout.c_2.n(m0.o_2.a, 8), composer, 432, 0);
        }
        return na.B_2.a;
    }
}
