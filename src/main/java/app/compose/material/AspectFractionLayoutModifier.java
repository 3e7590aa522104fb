/*
 * Layout modifier that sizes its child to a fraction of the incoming bounds. Measuring derives new
 * width and height limits from the orientation and fraction fields, measures the child once with
 * them, and reports the child's size with PlacementBlock tag 2. Orientation picks the axes:
 * Vertical leaves width as received, Horizontal leaves height as received, and any other value
 * scales both.
 */
package app.compose.material;

import J0.J_2;
import J0.L_2;
import J0.MeasureScope;
import J0.Placeable;
import L0.z_2;
import i1.b_2;
import m0.q_2;

public final class AspectFractionLayoutModifier extends q_2 implements z_2 {
    public Orientation orientation;
    public float fraction;

    @Override // L0.z_2
    public final L_2 c(MeasureScope measureScope, J_2 measurable, long j) {
        int minWidthPx;
        int maxWidthPx;
        // Example: with h(j) 400, fraction 0.5 and j(j) 0, width is 200; it stays within 0..400,
        // and both width limits become 200, pinning the child to that width.
        if (i1.a_2.d(j) && this.orientation != Orientation.Vertical) {
            int width = Math.round(i1.a_2.h(j) * this.fraction);
            int lower = i1.a_2.j(j);
            minWidthPx = i1.a_2.h(j);
            if (width < lower) {
                width = lower;
            }
            if (width <= minWidthPx) {
                minWidthPx = width;
            }
            maxWidthPx = minWidthPx;
        } else {
            minWidthPx = i1.a_2.j(j);
            maxWidthPx = i1.a_2.h(j);
        }
        int minHeightPx;
        int maxHeightPx;
        if (i1.a_2.c(j) && this.orientation != Orientation.Horizontal) {
            int height = Math.round(i1.a_2.g(j) * this.fraction);
            int lower = i1.a_2.i(j);
            minHeightPx = i1.a_2.g(j);
            if (height < lower) {
                height = lower;
            }
            if (height <= minHeightPx) {
                minHeightPx = height;
            }
            maxHeightPx = minHeightPx;
        } else {
            minHeightPx = i1.a_2.i(j);
            maxHeightPx = i1.a_2.g(j);
        }
        Placeable placeable = measurable.C(b_2.a(minWidthPx, maxWidthPx, minHeightPx, maxHeightPx));
        int width = placeable.e;
        int height = placeable.k;
        PlacementBlock placementBlock = new PlacementBlock(placeable, 2);
        return measureScope.l0(width, height, oa.x_2.e, placementBlock);
    }
}
