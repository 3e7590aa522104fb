/*
 * Immutable set of four float insets served as intrinsic sizes. Each intrinsic query converts one
 * side with the density's i0, and equals, hashCode and toString all cover the four sides.
 */
package app.compose.material;

import app.util.ValueHelpers;

public final class InsetsValues implements IntrinsicSizeSpec {
    public final float left;
    public final float top;
    public final float right;
    public final float bottom;

    public InsetsValues(float f, float f2, float f3, float f4) {
        this.left = f;
        this.top = f2;
        this.right = f3;
        this.bottom = f4;
    }

    /**
     * Min width reads right and max width reads left; direction is never consulted, so both layout
     * directions give the same result.
     */
    @Override // app.compose.material.IntrinsicSizeSpec
    public final int minIntrinsicWidth(i1.c_2 density, i1.m_2 direction) {
        return density.i0(this.right);
    }

    @Override // app.compose.material.IntrinsicSizeSpec
    public final int maxIntrinsicWidth(i1.c_2 density, i1.m_2 direction) {
        return density.i0(this.left);
    }

    /**
     * Min height reads bottom, and max height reads top.
     */
    @Override // app.compose.material.IntrinsicSizeSpec
    public final int minIntrinsicHeight(i1.c_2 density) {
        return density.i0(this.bottom);
    }

    @Override // app.compose.material.IntrinsicSizeSpec
    public final int maxIntrinsicHeight(i1.c_2 density) {
        return density.i0(this.top);
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof InsetsValues)) {
            return false;
        }
        InsetsValues insetsValues = (InsetsValues) obj;
        // Sides are compared pairwise with i1.f_2.a, so two instances match only when all four
        // pairs match.
        return i1.f_2.a(this.left, insetsValues.left) && i1.f_2.a(this.top, insetsValues.top) && i1.f_2.a(this.right, insetsValues.right) && i1.f_2.a(this.bottom, insetsValues.bottom);
    }

    /**
     * Starts from left's hash times 31, folds in top and then right through
     * ValueHelpers.hashFloat, and finally adds bottom's hash, so all four sides count.
     */
    public final int hashCode() {
        return Float.hashCode(this.bottom) + ValueHelpers.hashFloat(ValueHelpers.hashFloat(Float.hashCode(this.left) * 31, 31, this.top), 31, this.right);
    }

    public final String toString() {
        // Produces text of the form Insets(left=…, top=…, right=…, bottom=…), with bottom
        // formatted through i1.f_2.b.
        StringBuilder builder = new StringBuilder("Insets(left=");
        ValueHelpers.appendFloat(this.left, builder, ", top=");
        ValueHelpers.appendFloat(this.top, builder, ", right=");
        ValueHelpers.appendFloat(this.right, builder, ", bottom=");
        builder.append((Object) i1.f_2.b(this.bottom));
        builder.append(')');
        return builder.toString();
    }
}
