package ui.theme;

import java.util.List;

import collections.ListUtils;

import app.compose.graphics.ColorFactory;
import app.compose.graphics.ColorHelper;

/**
 * Static palette; several values are computed and discarded, and some names share identical ARGB
 * inputs.
 */
public abstract class ColorPalette {
    public static final long accentBlue = ColorFactory.fromLong(4279241759L);
    public static final long accentDark = ColorFactory.fromLong(4278719310L);
    public static final long amberGold;
    public static final long cardBrushColor;
    public static final long charcoal;
    public static final long coolGrey;
    public static final long coralPink;
    public static final long darkSlate;
    public static final long deepNavy;
    public static final long forestGreen;
    public static final List gradientStops;
    public static final long gradientStart;
    public static final long gradientMid;
    public static final long glowCyan;
    public static final long highlight;
    public static final long ivory;
    public static final long ivoryHighlight;
    public static final long mintTint;
    public static final long mistGrey;
    public static final long orangeRed;
    public static final long paleAzure;
    public static final long paleLilac;
    public static final long primaryBlue;
    public static final long pureWhite;
    public static final long skyBlue;
    public static final long softLavender;
    public static final long tealTint;
    public static final long textCaption;
    public static final long textMuted;
    public static final long white;

    static {
        // Results of bare calls like this are not stored; only assigned fields are kept.
        ColorFactory.fromLong(4278979098L);
        ColorFactory.fromLong(4278849600L);
        primaryBlue = ColorFactory.fromLong(4279241759L);
        deepNavy = ColorFactory.fromLong(4278653227L);
        darkSlate = ColorFactory.fromLong(4278196857L);
        amberGold = ColorFactory.fromLong(4281435391L);
        coolGrey = ColorFactory.fromLong(4283717883L);
        charcoal = ColorFactory.fromLong(4278304767L);
        glowCyan = ColorFactory.fromLong(4281435391L);
        orangeRed = ColorFactory.fromLong(4294940672L);
        skyBlue = ColorFactory.fromLong(4283717883L);
        coralPink = ColorFactory.fromLong(4294951175L);
        white = ColorFactory.fromLong(4294967295L);
        paleLilac = ColorFactory.fromLong(4290299104L);
        // Held locally because textMuted is assigned from it further down.
        long slateGrey = ColorFactory.fromLong(4288914339L);
        ColorFactory.fromLong(4285499296L);
        ColorFactory.fromLong(4281435391L);
        forestGreen = ColorFactory.fromLong(4279286145L);
        ivory = ColorFactory.fromLong(4293870660L);
        // Kept locally only to feed the alpha calls further down.
        long warmAccent = ColorFactory.fromLong(4294286859L);
        long coolAccent = ColorFactory.fromLong(4282090230L);
        ColorFactory.fromLong(3942645760L);
        tealTint = ColorFactory.fromInt(1192626713);
        mintTint = ColorFactory.fromInt(620756991);
        ColorFactory.fromInt(520093695);
        ColorFactory.fromInt(318767103);
        pureWhite = ColorFactory.fromInt(553648127);
        paleAzure = ColorFactory.fromInt(452984831);
        ColorFactory.fromInt(234881023);
        softLavender = ColorFactory.fromInt(436207615);
        ColorHelper.withAlpha(0.5f, glowCyan);
        ColorHelper.withAlpha(0.5f, white);
        mistGrey = ColorFactory.fromInt(318767103);
        ColorFactory.fromInt(184549375);
        highlight = ColorHelper.DEFAULT;
        // Aliases must come after their sources are assigned, or they would read the default zero.
        gradientStart = glowCyan;
        ivoryHighlight = ivory;
        gradientMid = white;
        textCaption = paleLilac;
        textMuted = slateGrey;
        ColorHelper.withAlpha(0.2f, skyBlue);
        ColorHelper.withAlpha(0.2f, gradientStart);
        ColorHelper.withAlpha(0.2f, orangeRed);
        ColorHelper.withAlpha(0.2f, coralPink);
        ColorHelper.withAlpha(0.2f, forestGreen);
        ColorHelper.withAlpha(0.2f, ivoryHighlight);
        ColorHelper.withAlpha(0.2f, warmAccent);
        ColorHelper.withAlpha(0.2f, coolAccent);
        // Two-stop list from gradientStart to skyBlue.
        Object[] gradientStopsArray = new Object[]{ColorHelper.box(gradientStart), ColorHelper.box(skyBlue)};
        gradientStops = ListUtils.listOf(gradientStopsArray);
        ColorFactory.fromLong(4278719310L);
        ColorFactory.fromLong(4285499296L);
        ColorFactory.fromLong(4294967295L);
        ColorFactory.fromLong(4284773515L);
        cardBrushColor = ColorFactory.fromLong(4278304767L);
    }

    public static final long getWhite() {
        return white;
    }
}
