/*
 * Immutable pair of corner radius and border stroke width used as the default theme shapes, with
 * field-wise equals, hashCode and toString.
 */
package app.theme;

public final class StripeShapes {

    public final float cornerRadius;

    public final float borderStrokeWidth;

    public StripeShapes(float cornerRadius, float borderStrokeWidth) {
        this.cornerRadius = cornerRadius;
        this.borderStrokeWidth = borderStrokeWidth;
    }

    @Override
    public final boolean equals(Object other) {
        boolean equal = this == other;

        if (!equal) {
            equal = other instanceof StripeShapes;

            if (!equal) {
                equal = false;
            }
            else {
                StripeShapes that = (StripeShapes) other;
                // Float.compare makes NaN equal to itself and keeps 0.0 and -0.0 distinct.
                equal = Float.compare(this.cornerRadius, that.cornerRadius) == 0;

                if (!equal) {
                    equal = false;
                }
                else {
                    equal = Float.compare(this.borderStrokeWidth, that.borderStrokeWidth) == 0;

                    if (!equal) {
                        equal = false;
                    }
                    else {
                        equal = true;
                    }
                }
            }
        }

        return equal;
    }

    @Override
    public final int hashCode() {
        int cornerHash = Float.hashCode(cornerRadius);
        // For the default (6.0, 1.0), Float.hashCode(6.0F) is 1086324736, times 31 wraps to
        // -683671552, and adding 1065353216 for 1.0 gives 381681664.
        return cornerHash * 31 + Float.hashCode(borderStrokeWidth);
    }

    @Override
    public final String toString() {
        // For the default this gives StripeShapes(cornerRadius=6.0, borderStrokeWidth=1.0).
        return "StripeShapes(cornerRadius=" + cornerRadius + ", borderStrokeWidth=" + borderStrokeWidth + ")";
    }
}
