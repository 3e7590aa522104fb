/*
 * Immutable pair of corner radius and border stroke width for a primary button, with field-wise
 * equals, hashCode and toString.
 */
package app.theme;

public final class PrimaryButtonShape {

    public final float cornerRadius;

    public final float borderStrokeWidth;

    public PrimaryButtonShape(float cornerRadius, float borderStrokeWidth) {
        this.cornerRadius = cornerRadius;
        this.borderStrokeWidth = borderStrokeWidth;
    }

    @Override
    public final boolean equals(Object other) {
        boolean equal = this == other;

        if (!equal) {
            equal = other instanceof PrimaryButtonShape;

            if (!equal) {
                equal = false;
            }
            else {
                PrimaryButtonShape that = (PrimaryButtonShape) other;

                // Float.compare treats NaN as equal to NaN and 0.0 as different from -0.0, unlike
                // ==.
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
        // For the default shape (6.0, 0.0), 1086324736 * 31 wraps to -683671552, and adding
        // Float.hashCode(0.0F), which is 0, leaves -683671552.
        return cornerHash * 31 + Float.hashCode(borderStrokeWidth);
    }

    @Override
    public final String toString() {
        // Floats print through string concatenation, so 6.0F appears as 6.0.
        return "PrimaryButtonShape(cornerRadius=" + cornerRadius + ", borderStrokeWidth=" + borderStrokeWidth + ')';
    }
}
