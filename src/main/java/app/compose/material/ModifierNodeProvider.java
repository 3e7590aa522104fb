/*
 * Parent-data modifier that records a horizontal cross-axis alignment for the layout that holds
 * it.
 */
package app.compose.material;

import L0.v0_2;
import m0.q_2;

public final class ModifierNodeProvider extends q_2 implements v0_2 {
    public m0.i_2 alignment;

    @Override // L0.v0_2
    public final Object g(i1.c_2 density, Object obj) {
        // Reuses an incoming LayoutParentData or starts a fresh one, then overwrites any
        // crossAlignment already set on it.
        LayoutParentData parentData = obj instanceof LayoutParentData ? (LayoutParentData) obj : null;
        if (parentData == null) {
            parentData = new LayoutParentData();
        }
        m0.i_2 alignment = this.alignment;
        parentData.crossAlignment = new HorizontalCrossAlignment(alignment);
        return parentData;
    }
}
