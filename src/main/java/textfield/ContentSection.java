/*
 * Stores the arguments of one MapUtils.textFieldCore call, 14 values plus two flag words, and
 * replays that call with the given composer when invoked. Values are passed in field order, so the
 * constructor, the fields and the call must change together.
 */
package textfield;

import D.u0_2;

import R.v0_2;

import app.subscription.MapUtils;

import b1.G_2;

import app.compose.graphics.K_2;

public final class ContentSection implements Da.o_2 {
    public final String title;
    public final Da.o_2 header;
    public final G_2 density;
    public final Da.o_2 body;
    public final Da.o_2 footer;
    public final Da.o_2 actions;
    public final Da.o_2 extra;
    public final boolean enabled;
    public final boolean visible;
    public final boolean expanded;
    /**
     * This and the other short-named types are only stored here and handed on untouched.
     */
    public final B.k colors;
    public final u0_2 typography;
    public final K_2 shapes;
    public final v0_2 spacing;
    public final int changedFlags;
    public final int defaultFlags;

    /**
     * The shape parameter fills the shapes field; every other parameter fills the field of the
     * same name.
     */
    public ContentSection(String title, Da.o_2 header, G_2 density, Da.o_2 body, Da.o_2 footer, Da.o_2 actions, Da.o_2 extra, boolean enabled, boolean visible, boolean expanded, B.k colors, u0_2 typography, K_2 shape, v0_2 spacing, int changedFlags, int defaultFlags) {
        this.title = title;
        this.header = header;
        this.density = density;
        this.body = body;
        this.footer = footer;
        this.actions = actions;
        this.extra = extra;
        this.enabled = enabled;
        this.visible = visible;
        this.expanded = expanded;
        this.colors = colors;
        this.typography = typography;
        this.shapes = shape;
        this.spacing = spacing;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        ((Integer) changed).intValue();
        // changedFlags gets bit 1 set before a0.c_2.w; defaultFlags passes through a0.c_2.w
        // without it.
        int updatedChanged = a0.c_2.w(this.changedFlags | 1);
        int updatedDefault = a0.c_2.w(this.defaultFlags);
        u0_2 paddingValues = this.typography;
        v0_2 scopedStateProvider = this.spacing;
        // The composer must be an a0.m_2, or the cast throws.
        MapUtils.textFieldCore(this.title, this.header, this.density, this.body, this.footer, this.actions, this.extra, this.enabled, this.visible, this.expanded, this.colors, paddingValues, this.shapes, scopedStateProvider, (a0.m_2) composer, updatedChanged, updatedDefault);
        return na.B_2.a;
    }
}
