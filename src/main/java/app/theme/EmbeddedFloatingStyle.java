/*
 * Field-less value type for a floating embedded style with a fixed spacing of 12.0, so every
 * instance equals every other and all share one hash.
 */
package app.theme;

public final class EmbeddedFloatingStyle {

    @Override
    public final boolean equals(Object other) {
        boolean equal = this == other;

        if (!equal) {
            equal = other instanceof EmbeddedFloatingStyle;

            if (!equal) {
                equal = false;
            }
            else {
                equal = Float.compare(12.0F, 12.0F) == 0;

                if (!equal) {
                    equal = false;
                }
                else equal = true;
            }
        }

        return equal;
    }

    @Override
    public final int hashCode() {
        // Constant: the float bits of 12.0, which come to 1094713344.
        return Float.hashCode(12.0F);
    }

    @Override
    public final java.lang.String toString() {
        return "EmbeddedFloatingStyle(spacing=12.0)";
    }
}
