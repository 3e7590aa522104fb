/*
 * Layout modifier that enforces an optional minimum width and height, with NaN meaning no minimum.
 * Intrinsic queries return the child's answer raised to the i0 value of the matching minimum.
 * Measuring raises a lower bound only when the incoming one is zero, then reports the child's size
 * with PlacementBlock tag 5.
 */
package app.compose.material;

import J0.J_2;
import J0.L_2;
import J0.MeasureScope;
import J0.Placeable;
import L0.z_2;
import i1.b_2;
import m0.q_2;

public final class MinSizeLayoutModifier extends q_2 implements z_2 {
    public float minHeight;
    public float minWidth;

    /**
     * Example: a child answer of 20 with a minHeight whose i0 is 48 returns 48; with minHeight NaN
     * the floor is 0 and the child's answer stands.
     */
    @Override // L0.z_2
    public final int B(L0.P_2 scope, J_2 measurable, int i) {
        int size = measurable.c(i);
        int min = !Float.isNaN(this.minHeight) ? scope.i0(this.minHeight) : 0;
        return size < min ? min : size;
    }

    @Override // L0.z_2
    public final int U(L0.P_2 scope, J_2 measurable, int i) {
        int size = measurable.X(i);
        int min = !Float.isNaN(this.minHeight) ? scope.i0(this.minHeight) : 0;
        return size < min ? min : size;
    }

    @Override // L0.z_2
    public final L_2 c(MeasureScope measureScope, J_2 measurable, long j) {
        int minWidthPx;
        int minHeightPx;
        int maxHeightPx;
        int i = 0;
        // The minimum applies only when j(j) is 0, so a nonzero incoming lower bound is kept. The
        // i0 value is clamped to 0..h(j), so 48 against an h(j) of 30 gives 30.
        if (!Float.isNaN(this.minWidth) && i1.a_2.j(j) == 0) {
            int px = measureScope.i0(this.minWidth);
            int bound = i1.a_2.h(j);
            if (px < 0) {
                px = 0;
            }
            minWidthPx = px > bound ? bound : px;
        } else {
            minWidthPx = i1.a_2.j(j);
        }
        int maxWidthPx = i1.a_2.h(j);
        // Height follows the same rule using i(j) and g(j), and the upper height bound stays the
        // incoming g(j).
        if (!Float.isNaN(this.minHeight) && i1.a_2.i(j) == 0) {
            int px = measureScope.i0(this.minHeight);
            int bound = i1.a_2.g(j);
            if (px < 0) {
                px = 0;
            }
            if (px > bound) {
                i = bound;
            } else if (px >= 0) {
                i = px;
            }
            minHeightPx = i;
            maxHeightPx = bound;
        } else {
            minHeightPx = i1.a_2.i(j);
            maxHeightPx = i1.a_2.g(j);
        }
        Placeable placeable = measurable.C(b_2.a(minWidthPx, maxWidthPx, minHeightPx, maxHeightPx));
        int width = placeable.e;
        int height = placeable.k;
        PlacementBlock placementBlock = new PlacementBlock(placeable, 5);
        return measureScope.l0(width, height, oa.x_2.e, placementBlock);
    }

    /**
     * Width intrinsics apply minWidth in the same way.
     */
    @Override // L0.z_2
    public final int k0(L0.P_2 scope, J_2 measurable, int i) {
        int size = measurable.B(i);
        int min = !Float.isNaN(this.minWidth) ? scope.i0(this.minWidth) : 0;
        return size < min ? min : size;
    }

    @Override // L0.z_2
    public final int z0(L0.P_2 scope, J_2 measurable, int i) {
        int size = measurable.z(i);
        int min = !Float.isNaN(this.minWidth) ? scope.i0(this.minWidth) : 0;
        return size < min ? min : size;
    }
}
