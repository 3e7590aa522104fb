/*
 * Captures the arguments of one MapUtils.contentContainer call (size, style, weight, content and
 * two flag values) and replays the call when invoked.
 */
package textfield;

import W0.N_2;

import app.subscription.MapUtils;

public final class ContentBox implements Da.o_2 {
    public final long size;
    public final N_2 density;
    /**
     * Boxed and passed on as is; ModeSection passes null in the same argument position.
     */
    public final Float weight;
    public final Da.o_2 content;
    public final int flagsA;
    public final int flagsB;

    public ContentBox(long size, N_2 density, Float weight, Da.o_2 content, int flagsA, int flagsB) {
        this.size = size;
        this.density = density;
        this.weight = weight;
        this.content = content;
        this.flagsA = flagsA;
        this.flagsB = flagsB;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        ((Integer) changed).intValue();
        N_2 density = this.density;
        Float f = this.weight;
        Da.o_2 content = this.content;
        // flagsA gets bit 1 set and passes through a0.c_2.w; flagsB goes through unchanged as the
        // last argument.
        int updatedChanged = a0.c_2.w(flagsA | 1);
        int defaultFlags = flagsB;
        MapUtils.contentContainer(this.size, density, f, content, (a0.m_2) composer, updatedChanged, defaultFlags);
        return na.B_2.a;
    }
}
