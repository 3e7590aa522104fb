/*
 * Layout modifier that bounds its child by optional minimum and maximum width and height, with NaN
 * marking a bound as unset. Each measuring entry point, c and the four intrinsic overrides, first
 * calls resolveConstraints to turn the four fields into one constraints value. c then builds the
 * child's constraints from that value and the incoming ones, measures the child once, and reports
 * its size with PlacementBlock tag 4.
 */
package app.compose.material;

import J0.J_2;
import J0.L_2;
import J0.MeasureScope;
import J0.Placeable;
import J0.p_2;
import L0.z_2;
import i1.b_2;
import m0.q_2;

public final class FlexibleLayoutModifier extends q_2 implements z_2 {
    /**
     * When true, c hands j and the resolved value to b_2.e, and the intrinsic overrides pass the
     * given size to the child unadjusted.
     */
    public boolean fill;
    public float maxHeight;
    public float maxWidth;
    public float minHeight;
    public float minWidth;

    /**
     * Returns a_2.g of the resolved value when a_2.e holds for it. Otherwise it returns the
     * child's answer from measurable.c, folded through b_2.f; unless fill is set, the size is
     * first run through b_2.g.
     */
    @Override // L0.z_2
    public final int B(L0.P_2 scope, J_2 measurable, int i) {
        long resolveConstraints = resolveConstraints(scope);
        if (i1.a_2.e(resolveConstraints)) {
            return i1.a_2.g(resolveConstraints);
        }
        return i1.b_2.f(measurable.c(!this.fill ? i1.b_2.g(i, resolveConstraints) : i), resolveConstraints);
    }

    // Converts the size fields to pixel constraints; NaN means unset.
    public final long resolveConstraints(p_2 scope) {
        int maxWidthPx;
        int maxHeightPx;
        int minWidthPx;
        int minHeightPx = 0;
        // An unset maximum becomes Integer.MAX_VALUE; a set one is the i0 value, raised to 0 if
        // negative.
        if (Float.isNaN(this.maxWidth)) {
            maxWidthPx = Integer.MAX_VALUE;
        } else {
            maxWidthPx = scope.i0(this.maxWidth);
            if (maxWidthPx < 0) {
                maxWidthPx = 0;
            }
        }
        if (Float.isNaN(this.maxHeight)) {
            maxHeightPx = Integer.MAX_VALUE;
        } else {
            maxHeightPx = scope.i0(this.maxHeight);
            if (maxHeightPx < 0) {
                maxHeightPx = 0;
            }
        }
        // A set minimum is raised to 0, capped at the maximum, and dropped to 0 if that leaves
        // Integer.MAX_VALUE; for example, maxWidth NaN with a minWidth whose i0 is 50 gives width
        // bounds 50 to Integer.MAX_VALUE.
        if (!Float.isNaN(this.minWidth)) {
            minWidthPx = scope.i0(this.minWidth);
            if (minWidthPx < 0) {
                minWidthPx = 0;
            }
            if (minWidthPx > maxWidthPx) {
                minWidthPx = maxWidthPx;
            }
            if (minWidthPx == Integer.MAX_VALUE) {
                minWidthPx = 0;
            }
        } else {
            minWidthPx = 0;
        }
        // Same rule for height; a px equal to Integer.MAX_VALUE leaves minHeightPx at its initial
        // 0.
        if (!Float.isNaN(this.minHeight)) {
            int px = scope.i0(this.minHeight);
            if (px < 0) {
                px = 0;
            }
            if (px > maxHeightPx) {
                px = maxHeightPx;
            }
            if (px != Integer.MAX_VALUE) {
                minHeightPx = px;
            }
        }
        return b_2.a(minWidthPx, maxWidthPx, minHeightPx, maxHeightPx);
    }

    /**
     * Same as B, except the child is asked through measurable.X.
     */
    @Override // L0.z_2
    public final int U(L0.P_2 scope, J_2 measurable, int i) {
        long resolveConstraints = resolveConstraints(scope);
        if (i1.a_2.e(resolveConstraints)) {
            return i1.a_2.g(resolveConstraints);
        }
        return i1.b_2.f(measurable.X(!this.fill ? i1.b_2.g(i, resolveConstraints) : i), resolveConstraints);
    }

    @Override // L0.z_2
    public final L_2 c(MeasureScope measureScope, J_2 measurable, long j) {
        long resolveConstraints = resolveConstraints(measureScope);
        long constraints;
        if (this.fill) {
            constraints = i1.b_2.e(j, resolveConstraints);
        } else {
            // Without fill, a bound whose field is set comes from the resolved value. An unset one
            // keeps the incoming value but may not cross the resolved opposite bound, so minWidth
            // unset with j(j) 300 and resolved h 200 gives 200.
            int minWidthPx;
            if (!Float.isNaN(this.minWidth)) {
                minWidthPx = i1.a_2.j(resolveConstraints);
            } else {
                minWidthPx = i1.a_2.j(j);
                int bound = i1.a_2.h(resolveConstraints);
                if (minWidthPx > bound) {
                    minWidthPx = bound;
                }
            }
            int maxWidthPx;
            if (!Float.isNaN(this.maxWidth)) {
                maxWidthPx = i1.a_2.h(resolveConstraints);
            } else {
                maxWidthPx = i1.a_2.h(j);
                int bound = i1.a_2.j(resolveConstraints);
                if (maxWidthPx < bound) {
                    maxWidthPx = bound;
                }
            }
            int minHeightPx;
            if (!Float.isNaN(this.minHeight)) {
                minHeightPx = i1.a_2.i(resolveConstraints);
            } else {
                minHeightPx = i1.a_2.i(j);
                int bound = i1.a_2.g(resolveConstraints);
                if (minHeightPx > bound) {
                    minHeightPx = bound;
                }
            }
            int maxHeightPx;
            if (!Float.isNaN(this.maxHeight)) {
                maxHeightPx = i1.a_2.g(resolveConstraints);
            } else {
                maxHeightPx = i1.a_2.g(j);
                int bound = i1.a_2.i(resolveConstraints);
                if (maxHeightPx < bound) {
                    maxHeightPx = bound;
                }
            }
            constraints = b_2.a(minWidthPx, maxWidthPx, minHeightPx, maxHeightPx);
        }
        Placeable placeable = measurable.C(constraints);
        int width = placeable.e;
        int height = placeable.k;
        PlacementBlock placementBlock = new PlacementBlock(placeable, 4);
        return measureScope.l0(width, height, oa.x_2.e, placementBlock);
    }

    /**
     * Works like B with the other helpers: a_2.f short-circuits to a_2.h of the resolved value.
     * Otherwise the child's measurable.B answer is folded through b_2.g, and unless fill is set
     * the input first goes through b_2.f.
     */
    @Override // L0.z_2
    public final int k0(L0.P_2 scope, J_2 measurable, int i) {
        long resolveConstraints = resolveConstraints(scope);
        return i1.a_2.f(resolveConstraints) ? i1.a_2.h(resolveConstraints) : i1.b_2.g(measurable.B(!this.fill ? i1.b_2.f(i, resolveConstraints) : i), resolveConstraints);
    }

    /**
     * Same as k0, except the child is asked through measurable.z.
     */
    @Override // L0.z_2
    public final int z0(L0.P_2 scope, J_2 measurable, int i) {
        long resolveConstraints = resolveConstraints(scope);
        return i1.a_2.f(resolveConstraints) ? i1.a_2.h(resolveConstraints) : i1.b_2.g(measurable.z(!this.fill ? i1.b_2.f(i, resolveConstraints) : i), resolveConstraints);
    }
}
