/*
 * Holds static layout constants set at class load. They are constraints from i1.b_2.a with four
 * zeros, spacings of 16 and 12, and a modifier built with 48 for both sizes.
 */
package textfield;

import androidx.compose.ui.Modifier;

public abstract class TextFieldDimens {
    public static final long emptyConstraints = i1.b_2.a(0, 0, 0, 0);
    public static final float smallSpacing;
    public static final float mediumSpacing;
    public static final Modifier placeholderModifier;

    static {
        smallSpacing = 16;
        mediumSpacing = 12;
        m0.o_2 modifierCompanion = m0.o_2.a;
        float f = 48;
        placeholderModifier = androidx.compose.foundation.layout.c_2.a(modifierCompanion, f, f);
    }
}
