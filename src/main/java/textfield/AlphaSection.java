/*
 * Builds a text style from the value read through the T2_2.b local and the stored alpha,
 * optionally applies the stored background, and hands it to MapUtils.contentContainer together
 * with the colour and content.
 */
package textfield;

import R.S2_2;

import R.T2_2;

import a0.Z0_2;

import W0.N_2;

import W0.O_2;

import app.subscription.MapUtils;

public final class AlphaSection implements Da.o_2 {
    public final float alpha;
    public final long color;
    public final Da.o_2 content;
    public final boolean visible;
    public final long background;

    public AlphaSection(float alpha, long color, Da.o_2 content, boolean visible, long background) {
        this.alpha = alpha;
        this.color = color;
        this.content = content;
        this.visible = visible;
        this.background = background;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        a0.m_2 composerValue = (a0.m_2) composer;
        a0.q_2 composerImpl;
        // When the low two bits of changed equal 2 and B() returns true, only R() runs and no
        // content is emitted.
        if ((((Number) changed).intValue() & 3) == 2 && (composerImpl = (a0.q_2) composerValue).B()) {
            composerImpl.R();
        } else {
            Z0_2 localTypography = T2_2.b;
            a0.q_2 composerImpl2 = (a0.q_2) composerValue;
            N_2 textStyle = O_2.k0(((S2_2) composerImpl2.k(localTypography)).g, ((S2_2) composerImpl2.k(localTypography)).l, this.alpha);
            // When visible is true, N_2.a rebuilds the style with background as its second
            // argument and defaults elsewhere. Otherwise the base style is used unchanged.
            N_2 styledText = this.visible ? N_2.a(textStyle, this.background, 0L, null, null, 0L, 0, 0L, null, null, 16777214) : textStyle;
            MapUtils.contentContainer(this.color, styledText, null, this.content, composerValue, 384, 0);
        }
        return na.B_2.a;
    }
}
