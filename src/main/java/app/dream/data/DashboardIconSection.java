/*
 * Draws a dashboard icon, labelled "Dashboard" and tinted with the glowCyan palette colour, when
 * invoked with a Compose composer. The vector image is built from a fixed path on first use and
 * stored in the static field Rd.d_2.p. Later draws reuse it, so the building code runs only while
 * that field is null.
 */
package app.dream.data;

import X.l0_2;

import app.compose.graphics.ProfileKt;

import ui.theme.ColorPalette;

import graphics.path.G_2;

public final class DashboardIconSection implements kotlin.jvm.functions.Function2 {
    /**
     * Shared single instance; the class has no per-instance state.
     */
    public static final DashboardIconSection INSTANCE = new DashboardIconSection();

    @Override
    public final Object invoke(Object composer, Object changed) {
        androidx.compose.runtime.Composer composerValue = (androidx.compose.runtime.Composer) composer;
        androidx.compose.runtime.Composer composerImpl;
        // When bits 0 and 3 of changed are clear, bit 1 is set, and the composer reports that it
        // is skipping, nothing is drawn and the composer jumps to the end of the group. Any other
        // flag combination draws the icon.
        if ((((Number) changed).intValue() & 0xb) == 2 && (composerImpl = composerValue).getSkipping()) {
            composerImpl.skipToGroupEnd();
        } else {
            androidx.compose.ui.graphics.vector.ImageVector defaultFilteredOpacityIcon = Rd.d_2.p;
            if (defaultFilteredOpacityIcon == null) {
                z0.e_2 imageVectorBuilder = new z0.e_2("Filled.Home", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96);
                int fillType = G_2.a;
                androidx.compose.ui.graphics.Brush solidColor = ProfileKt.M_2(t0.GraphicsKt.getB(androidx.compose.ui.graphics.Color.Companion));
                Q3.e_2 pathBuilder = new Q3.e_2(5, (byte) 0);
                pathBuilder.k(10.0f, 20.0f);
                pathBuilder.p(-6.0f);
                pathBuilder.h(4.0f);
                pathBuilder.p(6.0f);
                pathBuilder.h(5.0f);
                pathBuilder.p(-8.0f);
                pathBuilder.h(3.0f);
                Q3.DreamKt.i(pathBuilder, 12.0f, 3.0f);
                Q3.DreamKt.i(pathBuilder, 2.0f, 12.0f);
                pathBuilder.h(3.0f);
                pathBuilder.p(8.0f);
                pathBuilder.d();
                z0.e_2.a(imageVectorBuilder, pathBuilder.getB(), solidColor);
                defaultFilteredOpacityIcon = imageVectorBuilder.b();
                // Storing the built vector here sends every later invoke past the null check
                // straight to the draw call.
                Rd.d_2.p = defaultFilteredOpacityIcon;
            }
            l0_2.b(defaultFilteredOpacityIcon, "Dashboard", null, t0.Dream.packed(ColorPalette.glowCyan), composerValue, 3120, 4);
        }
        return na.B_2.a;
    }
}
