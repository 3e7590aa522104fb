/*
 * Value type for a flat embedded style whose only varying property is color; separator thickness,
 * insets and both separator flags are fixed constants that equals, hashCode and toString spell out
 * inline.
 */
package app.theme;

import app.compose.ui.ComposeUiNodeKt;

import app.compose.graphics.q_2;

public final class EmbeddedFlatStyle {

    public final long color;

    public EmbeddedFlatStyle(long color) {
        this.color = color;
    }

    @Override
    public final boolean equals(Object other) {
        boolean equal;
        equal = this == other;

        if (!equal) {
            equal = other instanceof EmbeddedFlatStyle;

            if (!equal) {
                equal = false;
            }
            else {
                EmbeddedFlatStyle that = (EmbeddedFlatStyle) other;
                // Each constant is compared with itself, so these checks always pass and, after
                // the class check, the result is whatever q_2.c returns for the two colors.
                equal = Float.compare(1.0F, 1.0F) == 0;

                if (!equal) {
                    equal = false;
                }
                else {
                    equal = q_2.c(this.color, that.color);

                    if (!equal) {
                        equal = false;
                    }
                    else {
                        equal = Float.compare(0.0F, 0.0F) == 0;

                        if (!equal) {
                            equal = false;
                        }
                        else equal = true;
                    }
                }
            }
        }

        return equal;
    }

    @Override
    public final int hashCode() {
        // Since only color varies, two instances with the same color always produce the same hash.
        int thicknessHash = Float.hashCode(1.0F) * 31;
        int ignored = q_2.j_2;
        // Folds the remaining property hashes in declaration order.
        int combined = ComposeUiNodeKt.mixBoolean(ComposeUiNodeKt.mixFloat(ComposeUiNodeKt.mixLong(color, thicknessHash, 31), 31, 0.0F), true, 31);
        return Boolean.hashCode(true) + combined;
    }

    @Override
    public final java.lang.String toString() {
        // Only the color text comes from the instance; the other four values in the output are
        // literals.
        String colorText = q_2.i(color);
        return ComposeUiNodeKt.concat("EmbeddedFlatStyle(separatorThickness=1.0, separatorColor=", colorText, ", separatorInsets=0.0, topSeparatorEnabled=true, bottomSeparatorEnabled=true)");
    }
}
