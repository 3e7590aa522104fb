/*
 * Builds the app's fixed colours once, at class initialization, from packed numbers through
 * ColorFactory and ColorHelper. Several colours are published again under role names
 * (gradientStart, textCaption, ivoryHighlight, Primary and others) that point at the same Color
 * object. Java runs the field initializers and both static blocks in source order, and that order
 * is what gives each alias its value. Reading TextPrimary's source also means that initializing
 * this class calls GalverenColorSchemes.darkColors().
 */
package ui.theme;

import java.util.List;

import androidx.compose.ui.graphics.Color;
import collections.ListUtils;

import app.compose.graphics.ColorFactory;
import app.compose.graphics.ColorHelper;

public abstract class ColorPalette {
    /**
     * These two field initializers run before the static block. accentBlue is built from the same
     * value as primaryBlue below.
     */
    public static final Color accentBlue = ColorFactory.fromLong(4279241759L);
    public static final Color accentDark = ColorFactory.fromLong(4278719310L);
    public static final Color amberGold;
    public static final Color cardBrushColor;
    public static final Color charcoal;
    public static final Color coolGrey;
    public static final Color coralPink;
    public static final Color darkSlate;
    public static final Color deepNavy;
    public static final Color forestGreen;
    public static final List gradientStops;
    public static final Color gradientStart;
    public static final Color gradientMid;
    public static final Color glowCyan;
    public static final Color highlight;
    public static final Color ivory;
    public static final Color ivoryHighlight;
    public static final Color mintTint;
    public static final Color mistGrey;
    public static final Color orangeRed;
    public static final Color paleAzure;
    public static final Color paleLilac;
    public static final Color primaryBlue;
    public static final Color pureWhite;
    public static final Color skyBlue;
    public static final Color softLavender;
    public static final Color tealTint;
    public static final Color textCaption;
    public static final Color textMuted;
    public static final Color white;

    static {
        ColorFactory.fromLong(4278979098L);
        ColorFactory.fromLong(4278849600L);
        primaryBlue = ColorFactory.fromLong(4279241759L);
        deepNavy = ColorFactory.fromLong(4278653227L);
        darkSlate = ColorFactory.fromLong(4278196857L);
        // amberGold and glowCyan come from one value, as do coolGrey and skyBlue. They are still
        // separate fields, so retuning one leaves the other unchanged.
        amberGold = ColorFactory.fromLong(4281435391L);
        coolGrey = ColorFactory.fromLong(4283717883L);
        charcoal = ColorFactory.fromLong(4278304767L);
        glowCyan = ColorFactory.fromLong(4281435391L);
        orangeRed = ColorFactory.fromLong(4294940672L);
        skyBlue = ColorFactory.fromLong(4283717883L);
        coralPink = ColorFactory.fromLong(4294951175L);
        white = ColorFactory.fromLong(4294967295L);
        paleLilac = ColorFactory.fromLong(4290299104L);
        // slateGrey is a local and survives only as textMuted further down.
        Color slateGrey = ColorFactory.fromLong(4288914339L);
        ColorFactory.fromLong(4285499296L);
        ColorFactory.fromLong(4281435391L);
        forestGreen = ColorFactory.fromLong(4279286145L);
        ivory = ColorFactory.fromLong(4293870660L);
        Color warmAccent = ColorFactory.fromLong(4294286859L);
        Color coolAccent = ColorFactory.fromLong(4282090230L);
        ColorFactory.fromLong(3942645760L);
        // tealTint, mintTint, paleAzure and mistGrey use the same values that darkColors passes as
        // containerDeep, surfaceVariant, borderPrimary and inputBackground.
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
        // ColorHelper.DEFAULT is also what darkColors uses for inputBorder.
        highlight = ColorHelper.DEFAULT;
        // Each role name points at a colour built above, so changing that colour changes the role
        // with it. For example, textCaption follows paleLilac.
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
        // Stop order is fixed: gradientStart (that is, glowCyan) comes first and skyBlue second.
        Object[] gradientStopsArray = new Object[]{gradientStart, skyBlue};
        gradientStops = ListUtils.listOf(gradientStopsArray);
        ColorFactory.fromLong(4278719310L);
        ColorFactory.fromLong(4285499296L);
        ColorFactory.fromLong(4294967295L);
        ColorFactory.fromLong(4284773515L);
        // cardBrushColor is built from the same value as charcoal.
        cardBrushColor = ColorFactory.fromLong(4278304767L);
    }

    public static final Color getWhite() {
        // Returns the same object held in the white field.
        return white;
    }

    // Role names the insight and beta blocks read: the accent, the label on it and the main text.
    public static final Color Primary = glowCyan;
    /**
     * These role fields initialize after the first static block, which is why they see glowCyan
     * and white already assigned.
     */
    public static final Color OnPrimary = white;
    /**
     * Builds a whole GalverenColors during this class's initialization and keeps only its
     * textPrimary, which comes from the same value as white.
     */
    public static final Color TextPrimary = GalverenColorSchemes.darkColors().textPrimary;

    /** Text and icons on the accent gradient (GalverenPalette.onAccent). */
    public static final Color onAccent;

    static {
        // Runs after every field above, so white is already set here.
        onAccent = white;
    }

    /** Blue of the backdrop's first glow (BackdropDrawer); the same ARGB as the cool accent above. */
    public static final Color royalBlue = ColorFactory.fromLong(4282090230L);

    /** The first chip colour of the emotion chips (the detail's analysis card): the orange warning tone. */
    public static final Color warning = orangeRed;
}
