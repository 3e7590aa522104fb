/*
 * Captures the 20 arguments of one MapUtils.outlinedTextFieldCore call together with two flag
 * words, and replays the call in field order when invoked with a composer.
 */
package textfield;

import b1.x_2;

import b1.G_2;

import kotlin.jvm.functions.Function1;

import androidx.compose.ui.Modifier;

import app.compose.graphics.K_2;

import M.h0_2;

import M.g0_2;

import R.v0_2;

import W0.N_2;

import app.subscription.MapUtils;

public final class ExpandableSection implements Da.o_2 {
    public final x_2 state;
    public final Function1 onToggle;
    public final Modifier modifier;
    public final boolean enabled;
    public final boolean visible;
    public final N_2 density;
    public final Da.o_2 header;
    public final Da.o_2 body;
    public final Da.o_2 footer;
    public final Da.o_2 actions;
    public final boolean expanded;
    public final G_2 shape;
    public final h0_2 colors;
    public final g0_2 typography;
    public final boolean animated;
    /**
     * flagsA and flagsB are ordinary call arguments. flagsC and flagsD are adjusted in invoke and
     * passed after the composer.
     */
    public final int flagsA;
    public final int flagsB;
    public final B.k spacing;
    public final K_2 textStyle;
    public final v0_2 contentColors;
    public final int flagsC;
    public final int flagsD;

    public ExpandableSection(x_2 state, Function1 onToggle, Modifier modifier, boolean enabled, boolean visible, N_2 density, Da.o_2 header, Da.o_2 body, Da.o_2 footer, Da.o_2 actions, boolean expanded, G_2 shape, h0_2 colors, g0_2 typography, boolean animated, int flagsA, int flagsB, B.k spacing, K_2 textStyle, v0_2 contentColors, int flagsC, int flagsD) {
        this.state = state;
        this.onToggle = onToggle;
        this.modifier = modifier;
        this.enabled = enabled;
        this.visible = visible;
        this.density = density;
        this.header = header;
        this.body = body;
        this.footer = footer;
        this.actions = actions;
        this.expanded = expanded;
        this.shape = shape;
        this.colors = colors;
        this.typography = typography;
        this.animated = animated;
        this.flagsA = flagsA;
        this.flagsB = flagsB;
        this.spacing = spacing;
        this.textStyle = textStyle;
        this.contentColors = contentColors;
        this.flagsC = flagsC;
        this.flagsD = flagsD;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        ((Integer) changed).intValue();
        // flagsC gets bit 1 set before a0.c_2.w; flagsD passes through a0.c_2.w without it.
        int updatedChanged = a0.c_2.w(this.flagsC | 1);
        int updatedDefault = a0.c_2.w(this.flagsD);
        // textStyle fills the K_2 slot and contentColors the v0_2 slot, both right after spacing,
        // following the call's parameter order.
        K_2 shape = this.textStyle;
        v0_2 scopedStateProvider = this.contentColors;
        // Keep this argument order in step with the field list. shape (a G_2) and textStyle (a
        // K_2) are separate fields that sit far apart in the call.
        MapUtils.outlinedTextFieldCore(this.state, this.onToggle, this.modifier, this.enabled, this.visible, this.density, this.header, this.body, this.footer, this.actions, this.expanded, this.shape, this.colors, this.typography, this.animated, this.flagsA, this.flagsB, this.spacing, shape, scopedStateProvider, (a0.m_2) composer, updatedChanged, updatedDefault);
        return na.B_2.a;
    }
}
