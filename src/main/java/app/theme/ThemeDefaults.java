/*
 * Exposes the DefaultThemeValues objects through static fields, with the dark colors as
 * primaryColors and the light ones as secondaryColors; initialising this class first initialises
 * DefaultThemeValues.
 */
package app.theme;

public abstract class ThemeDefaults {
    public static ThemeColors primaryColors;
    public static ThemeColors secondaryColors;

    public static StripeShapes shapes;
    public static Typography typography;

    public static ButtonStyles buttonStyles;

    static {
        primaryColors = DefaultThemeValues.darkColors;
        secondaryColors = DefaultThemeValues.lightColors;;
        shapes = DefaultThemeValues.defaultShapes;
        typography = DefaultThemeValues.defaultTypography;
        buttonStyles = DefaultThemeValues.defaultButtonStyles;
    }
}
