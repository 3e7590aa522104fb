/*
 * Field-less value type for embedded insets fixed at 12.0, 0.0 and 0.0, so any two instances are
 * equal and hash alike.
 */
package app.theme;

import app.compose.ui.ComposeUiNodeKt;

public final class EmbeddedInsets {

    @Override
    public final boolean equals(Object other) {
        boolean equal = this == other;

        if (!equal) {
            equal = other instanceof EmbeddedInsets;

            if (!equal) {
                equal = false;
            } else {
                // All three Float.compare checks compare a constant with itself and always pass.
                equal = Float.compare(12.0F, 12.0F) == 0;

                if (!equal) {
                    equal = false;
                } else {
                    equal = Float.compare(0.0F, 0.0F) == 0;

                    if (!equal) {
                        equal = false;
                    } else {
                        equal = Float.compare(0.0F, 0.0F) == 0;

                        if (!equal) {
                            equal = false;
                        } else equal = true;
                    }
                }
            }
        }

        return equal;
    }

    @Override
    public final int hashCode() {
        int checkmarkHash = Float.hashCode(12.0F);
        // Float.hashCode(12.0F) is 1094713344; times 31 it wraps in int arithmetic to -423624704
        // before being mixed with 0.0F.
        int combined = ComposeUiNodeKt.mixFloat(checkmarkHash * 31, 31, 0.0F);
        // Float.hashCode(0.0F) is 0, so this final addition leaves combined unchanged.
        return Float.hashCode(0.0F) + combined;
    }

    @Override
    public final java.lang.String toString() {
        return "EmbeddedInsets(checkmarkInsetDp=12.0, additionalVerticalInsetsDp=0.0, horizontalInsetsDp=0.0)";
    }
}
