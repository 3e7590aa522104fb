/*
 * Provides the Compose plumbing for GalverenColors: a static composition local, plus a factory for
 * the dark scheme. darkColors creates a new GalverenColors on every call. It fills the seventeen
 * constructor arguments by position, so the local variable names here do not tell you which role
 * each value takes.
 */
package ui.theme;

import androidx.compose.runtime.CompositionLocalKt;
import androidx.compose.runtime.ProvidableCompositionLocal;

import defaults.DefaultValueFactory;

import brushes.BrushFactory;

import collections.ListUtils;

import androidx.compose.ui.graphics.Brush;
import androidx.compose.ui.graphics.Color;
import app.compose.graphics.ColorFactory;
import app.compose.graphics.ColorHelper;

public abstract class GalverenColorSchemes {
    /**
     * Composition local holding the current GalverenColors; readers with no provider get the
     * factory default.
     */
    public static final ProvidableCompositionLocal<GalverenColors> LocalGalverenColors;

    static {
        // With a static composition local, changing the provided value recomposes the whole
        // subtree under the provider, not only the composables that read it.
        DefaultValueFactory defaultFactory = new DefaultValueFactory(3);
        LocalGalverenColors = CompositionLocalKt.staticCompositionLocalOf(defaultFactory);
    }

    public static final GalverenColors darkColors() {
        Color deepNavy = ColorFactory.fromLong(4279241759L);
        Color surface = ColorFactory.fromLong(4279899443L);
        Color surfaceVariant = ColorFactory.fromInt(620756991);
        Color mint12 = ColorFactory.fromInt(1192626713);
        Color body100 = ColorFactory.fromLong(4294967295L);
        Color body75 = ColorFactory.fromLong(4290299104L);
        Color body60 = ColorFactory.fromLong(4285499296L);
        Color label40 = ColorFactory.fromLong(2159592672L);
        Color mint60 = ColorFactory.fromLong(4291539967L);
        Color mint08 = ColorFactory.fromInt(452984831);
        Color mint04 = ColorFactory.fromInt(234881023);
        // Both brush stops use the same value as the containerDeep colour mint12.
        Brush cardBrush = BrushFactory.fromColors(ListUtils.listOf(new Object[]{ColorFactory.fromInt(1192626713), ColorFactory.fromInt(1192626713)}));
        Color mint10 = ColorFactory.fromInt(318767103);
        Color transparent = ColorHelper.DEFAULT;
        // navigationBar is built from the same value as background.
        Color navigationBar = ColorFactory.fromLong(4279241759L);
        // By position: deepNavy is background, mint12 is containerDeep, body100 is textPrimary,
        // body75 is textSecondary, body60 is textCaption, label40 is textMuted, mint60 is
        // insightText, mint08 is borderPrimary, mint04 is divider, mint10 is inputBackground and
        // transparent is inputBorder. isDark is true and isLightStatusBars is false.
        return new GalverenColors(true, deepNavy, surface, surfaceVariant, mint12, body100, body75, body60, label40, mint60, mint08, mint04, cardBrush, mint10, transparent, navigationBar, false);
    }
}
