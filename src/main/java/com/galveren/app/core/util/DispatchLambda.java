package com.galveren.app.core.util;

import cursor.CursorUtil;
import helpers.ComposableHelpers;
import layer.LayerManager;

/**
 * Two-argument callback that picks one of three render functions by $r8$classId. Each receives the
 * stored $onClick, the first argument as composer, and flags from a0.c_2.w($layerFlags | 1).
 */
public final class DispatchLambda implements Da.o_2 {
    public final int $r8$classId;
    public final int $layerFlags;
    public final i0.b_2 $onClick;

    /**
     * The arguments come in a different order from the fields: the second argument is $layerFlags
     * and the third picks the branch.
     */
    public DispatchLambda(i0.b_2 composableLambda, int i, int i2) {
        this.$r8$classId = i2;
        this.$onClick = composableLambda;
        this.$layerFlags = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.$r8$classId) {
            case 0:
                a0.m_2 composer = (a0.m_2) obj;
                ((Integer) obj2).intValue();
                // Example: $layerFlags 6 gives 6 | 1 = 7 before w, and an odd value such as 7
                // passes through unchanged.
                LayerManager.render(this.$onClick, composer, a0.c_2.w(this.$layerFlags | 1));
                return na.B_2.a;
            case 1:
                a0.m_2 composer2 = (a0.m_2) obj;
                ((Integer) obj2).intValue();
                int iUpdateChangedFlags = a0.c_2.w(this.$layerFlags | 1);
                ComposableHelpers.render(this.$onClick, composer2, iUpdateChangedFlags);
                return na.B_2.a;
            // Any id other than 0 or 1 lands in this branch.
            default:
                a0.m_2 composer3 = (a0.m_2) obj;
                ((Integer) obj2).intValue();
                int iUpdateChangedFlags2 = a0.c_2.w(this.$layerFlags | 1);
                CursorUtil.render(this.$onClick, composer3, iUpdateChangedFlags2);
                return na.B_2.a;
        }
    }
}
