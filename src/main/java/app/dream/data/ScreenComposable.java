/*
 * Captures a modifier, two untyped values and two int flag values, and on invoke re-calls one of
 * four composables picked by kind. Kind 0 calls StyledSurfaceKt.StyledSurface, kind 1
 * ItemListKt.ItemList, kind 2 ProgressContentKt.ProgressContent, and any other kind
 * ItemListKt.alignedContent. Each branch casts first and second to the types it expects, so they
 * must match the kind given at construction or invoke throws ClassCastException.
 */
package app.dream.data;

import androidx.compose.ui.Modifier;

import F.I_2;

import kotlin.jvm.functions.Function1;

import ui.polling.ProgressState;

import x.E0_2;

import java.util.List;

import progress.ProgressContentKt;

import surface.StyledSurfaceKt;

import items.ItemListKt;

public final class ScreenComposable implements Da.o_2 {
    public final int kind;
    public final Modifier modifier;
    public final Object first;
    public final Object second;
    public final int changedFlags;
    public final int defaultFlags;

    /**
     * Fixes kind 1, so first is the List and second the Function1 handed to ItemList.
     */
    public ScreenComposable(Modifier modifier, List list, Function1 function1, int changedFlags, int defaultFlags) {
        this.kind = 1;
        this.modifier = modifier;
        this.first = list;
        this.second = function1;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        switch (this.kind) {
            case 0:
                ((Integer) changed).intValue();
                int updatedChanged = a0.c_2.w(this.changedFlags | 1);
                Modifier modifier2 = this.modifier;
                StyledSurfaceKt.StyledSurface((E0_2) this.first, (I_2) this.second, modifier2, (a0.m_2) composer, updatedChanged, this.defaultFlags);
                return na.B_2.a;
            case 1:
                ((Integer) changed).intValue();
                int updatedChanged2 = a0.c_2.w(this.changedFlags | 1);
                ItemListKt.ItemList(this.modifier, (List) this.first, (Function1) this.second, (a0.m_2) composer, updatedChanged2, this.defaultFlags);
                return na.B_2.a;
            case 2:
                ((Integer) changed).intValue();
                int updatedChanged3 = a0.c_2.w(this.changedFlags | 1);
                ProgressContentKt.ProgressContent((ProgressState) this.first, (Da.a_2) this.second, this.modifier, (a0.m_2) composer, updatedChanged3, this.defaultFlags);
                return na.B_2.a;
            default:
                ((Integer) changed).intValue();
                // In this branch defaultFlags, not changedFlags, gets bit 1 and the a0.c_2.w call,
                // while changedFlags is passed as alignedContent's first plain argument.
                int updatedChanged4 = a0.c_2.w(this.defaultFlags | 1);
                ItemListKt.alignedContent(this.changedFlags, (t0.k) this.first, (m0.e_2) this.second, this.modifier, (a0.m_2) composer, updatedChanged4);
                return na.B_2.a;
        }
    }

    /**
     * Fixes kind 3; changedFlags here carries the int that alignedContent receives first.
     */
    public ScreenComposable(int changedFlags, t0.k brush, m0.e_2 layoutAlignment, Modifier modifier, int defaultFlags) {
        this.kind = 3;
        this.changedFlags = changedFlags;
        this.first = brush;
        this.second = layoutAlignment;
        this.modifier = modifier;
        this.defaultFlags = defaultFlags;
    }

    /**
     * In this generic form the caller picks kind and must supply first and second of the types
     * that branch casts to. For example, kind 2 needs a ProgressState and a Da.a_2.
     */
    public ScreenComposable(Object first, Object second, Modifier modifier, int changedFlags, int defaultFlags, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.modifier = modifier;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }
}
