package ui.theme;

import androidx.compose.runtime.CompositionLocalKt;
import androidx.compose.runtime.ProvidableCompositionLocal;

import defaults.DefaultValueFactory;

import brushes.BrushFactory;

import collections.ListUtils;

import androidx.compose.ui.graphics.Brush;
import app.compose.graphics.ColorFactory;
import app.compose.graphics.ColorHelper;

public abstract class GalverenColorSchemes {
    /**
     * Composition local holding the current GalverenColors; readers with no provider get the
     * factory default.
     */
    public static final ProvidableCompositionLocal<GalverenColors> LocalGalverenColors;

    static {
        DefaultValueFactory defaultFactory = new DefaultValueFactory(3);
        LocalGalverenColors = CompositionLocalKt.staticCompositionLocalOf(defaultFactory);
    }

    /**
     * Builds the dark scheme; the final false is isLightStatusBars.
     */
    public static final GalverenColors darkColors() {
        long deepNavy = ColorFactory.fromLong(4279241759L);
        long surface = ColorFactory.fromLong(4279899443L);
        long surfaceVariant = ColorFactory.fromInt(620756991);
        long mint12 = ColorFactory.fromInt(1192626713);
        long body100 = ColorFactory.fromLong(4294967295L);
        long body75 = ColorFactory.fromLong(4290299104L);
        long body60 = ColorFactory.fromLong(4285499296L);
        long label40 = ColorFactory.fromLong(2159592672L);
        long mint60 = ColorFactory.fromLong(4291539967L);
        long mint08 = ColorFactory.fromInt(452984831);
        long mint04 = ColorFactory.fromInt(234881023);
        // Both stops share one colour, so the brush paints a flat fill.
        Brush cardBrush = BrushFactory.fromColors(ListUtils.listOf(new Object[]{ColorHelper.box(ColorFactory.fromInt(1192626713)), ColorHelper.box(ColorFactory.fromInt(1192626713))}));
        long mint10 = ColorFactory.fromInt(318767103);
        // inputBorder uses the default colour.
        long transparent = ColorHelper.DEFAULT;
        long navigationBar = ColorFactory.fromLong(4279241759L);
        // The argument order must match the constructor exactly; the locals are passed by
        // position.
        return new GalverenColors(true, deepNavy, surface, surfaceVariant, mint12, body100, body75, body60, label40, mint60, mint08, mint04, cardBrush, mint10, transparent, navigationBar, false);
    }
}
