/*
 * Draws one of two field bodies, picked by variant, with the content and enabled flag fixed when
 * the object is built.
 */
package app.forms;

import app.subscription.UiError;

public final class ButtonContent implements Da.o_2 {

    public final int variant;
    public final Object content;
    public final boolean enabled;

    /**
     * Arguments come in the order enabled, variant, content. Content must be a ComposerState when
     * variant is 0 and a ButtonSpec for any other variant, or the cast in invoke throws.
     */
    public ButtonContent(boolean enabled, int variant, Object obj) {
        this.variant = variant;
        this.content = obj;
        this.enabled = enabled;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.variant) {
            case 0:
                {
                    a0.m_2 composer = (a0.m_2) obj;
                    a0.q_2 skippingComposer;
                    // When the low two bits of the second argument equal 2 and B() returns true,
                    // only R() is called and nothing is drawn. A value of 6 has low bits 2 and
                    // takes this path if B() agrees.
                    if ((((Number) obj2).intValue() & 3) == 2 && (skippingComposer = (a0.q_2) composer).B()) {
                        skippingComposer.R();
                    } else {
                        boolean enabled = this.enabled;
                        UiError.fieldContent((ComposerState) this.content, enabled, composer, 0);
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
                        AppComponents.formField((ButtonSpec) this.content, this.enabled, 6, null, null, 0, 0, null, composer2, 384, 248);
                    }
                    return na.B_2.a;
                }
        }
    }
}
