/*
 * Immutable value type holding five packed long colors for a primary button. equals compares them
 * pairwise through q_2.c in declaration order and stops at the first mismatch; hashCode folds the
 * same five fields with multiplier 31; toString renders each color through q_2.i and assembles the
 * text in three FragmentViewUtils steps.
 */
package app.theme;

import app.compose.ui.ComposeUiNodeKt;

import app.vision.FragmentViewUtils;

import app.compose.graphics.q_2;

public final class PrimaryButtonColors {

    /**
     * In the default styles this is the g() value of the light or dark b0_2 set, the only field
     * that differs between them.
     */
    public final long background;

    public final long onBackground;

    public final long border;

    /**
     * Set to DreamEntityAction.successBackground for both the light and the dark default buttons.
     */
    public final long successBackground;

    public final long onSuccessBackground;

    public PrimaryButtonColors(long background, long onBackground, long border, long successBackground, long onSuccessBackground) {
        this.background = background;
        this.onBackground = onBackground;
        this.border = border;
        this.successBackground = successBackground;
        this.onSuccessBackground = onSuccessBackground;
    }

    @Override
    public final boolean equals(Object other) {
        boolean equal = this == other;

        if (!equal) {
            // Any other type, or null, fails this instanceof check and yields false before any
            // field is read.
            equal = other instanceof PrimaryButtonColors;

            if (!equal) {
                equal = false;
            }
            else {
                PrimaryButtonColors that = (PrimaryButtonColors) other;
                equal = q_2.c(this.background, that.background);

                if (!equal) {
                    equal = false;
                }
                else {
                    equal = q_2.c(this.onBackground, that.onBackground);

                    if (!equal) {
                        equal = false;
                    }
                    else {
                        equal = q_2.c(this.border, that.border);

                        if (!equal) {
                            equal = false;
                        }
                        else {
                            equal = q_2.c(this.successBackground, that.successBackground);

                            if (!equal) {
                                equal = false;
                            }
                            else {
                                equal = q_2.c(this.onSuccessBackground, that.onSuccessBackground);

                                if (!equal) {
                                    equal = false;
                                }
                                else {
                                    equal = true;
                                }
                            }
                        }
                    }
                }
            }
        }

        return equal;
    }

    @Override
    public final int hashCode() {
        int ignored = q_2.j_2;
        // Long.hashCode XORs the high 32 bits into the low 32; the first field seeds the fold, and
        // the last is added without a further multiply.
        int result = Long.hashCode(background) * 31;
        result = ComposeUiNodeKt.mixLong(onBackground, result, 31);
        result = ComposeUiNodeKt.mixLong(border, result, 31);
        result = ComposeUiNodeKt.mixLong(successBackground, result, 31);
        return Long.hashCode(onSuccessBackground) + result;
    }

    @Override
    public final String toString() {
        String backgroundText = q_2.i(background);
        String onBackgroundText = q_2.i(onBackground);
        String borderText = q_2.i(border);
        String successBackgroundText = q_2.i(successBackground);
        String onSuccessBackgroundText = q_2.i(onSuccessBackground);
        // The first helper takes five pieces, the second appends four more, and the last appends
        // the closing two and returns the finished text, for example
        // PrimaryButtonColors(background=…, …, onSuccessBackground=…).
        StringBuilder builder = FragmentViewUtils.newBuilderFromFive("PrimaryButtonColors(background=", backgroundText, ", onBackground=", onBackgroundText,", border=");

        FragmentViewUtils.appendFourStringsVoid(builder, borderText, ", successBackground=", successBackgroundText, ", onSuccessBackground=");

        return FragmentViewUtils.appendTwoStrings(builder, onSuccessBackgroundText, ")");
    }
}
