/*
 * Builds the default theme objects once, at class initialisation: a light and a dark ThemeColors,
 * shapes, typography, button styles and three embedded-layout styles. The static block runs top to
 * bottom, and the order matters because the button colors read g() from the two b0_2 sets built
 * for the colors, and QueryFactory reuses a typography size.
 */
package app.theme;

import R.b0_2;
import R.d0_2;

import W0.O_2;

import a1.z_2;

import app.compose.graphics.G_2;
import app.compose.graphics.q_2;

public abstract class DefaultThemeValues {
    public static final ThemeColors lightColors;
    public static final ThemeColors darkColors;

    public static final StripeShapes defaultShapes;
    public static final Typography defaultTypography;

    public static final ButtonStyles defaultButtonStyles;

    public static final EmbeddedFlatStyle flatStyle;
    public static final EmbeddedInsets insets;
    public static final EmbeddedFloatingStyle floatingStyle;

    static {
        long colorE = q_2.e;
        // translucentGray and translucentGray2 come from the same literal, as do translucentBlack
        // and translucentBlack2, so each pair holds equal values in separate ThemeColors slots.
        long translucentGray  = G_2.c(863533184);

        long translucentGray2  = G_2.c(863533184);
        long colorB = q_2.b;

        long translucentBlack  = G_2.d(2566914048L);
        long translucentSlate  = G_2.d(2570861635L);
        long translucentBlack2  = G_2.d(2566914048L);
        long blue  = G_2.d(4278221567L);
        long colorF = q_2.f;

        // The same trailing 2974 goes to both this d0_2.d call and the d0_2.c call for the dark
        // set.
        b0_2 lightMaterialColors = d0_2.d(blue, 0L, 0L,
                colorE, colorF, 0L, 0L, colorB, 2974);
        lightColors = new ThemeColors(colorE, translucentGray, translucentGray2, colorB, translucentBlack, colorB, translucentSlate, translucentBlack2, lightMaterialColors);

        long colorC = q_2.c;
        long gray = G_2.d(4286085248L);
        long gray2 = G_2.d(4286085248L);
        long translucentWhite = G_2.d(2583691263L);
        long faintWhite = G_2.c(1644167167);
        long darkBlue = G_2.d(4278219988L);
        long charcoal = G_2.d(4281216558L);

        b0_2 darkMaterialColors = d0_2.c(darkBlue, 0L, 0L,
                charcoal, colorF, 0L, 0L, colorE, 2974);
        // colorE fills slots four, six and eight of the dark set, while in the light set it is the
        // first slot.
        darkColors = new ThemeColors(colorC, gray, gray2, colorE, translucentWhite, colorE, faintWhite, colorE, darkMaterialColors);

        defaultShapes = new StripeShapes(6.0F, 1.0F);

        int primaryWeight = z_2.o.e;
        int secondaryWeight = z_2.p.e;
        int tertiaryWeight = z_2.r.e;
        long size9 = O_2.g0(9);
        long size12 = O_2.g0(12);
        long size13 = O_2.g0(13);
        long size14 = O_2.g0(14);
        long size16 = O_2.g0(16);
        long size20 = O_2.g0(20);
        defaultTypography = new Typography(primaryWeight, secondaryWeight, tertiaryWeight, 1.0F, size9, size12, size13, size14, size16, size20, null, null, null, null, null, null, null, null);

        long lightBackground = lightMaterialColors.g();
        long borderColor = q_2.h;
        long successBackground = DreamEntityAction.successBackground;
        // Light and dark button colors differ only in background; both use colorE for the two
        // foreground slots and share border and successBackground.
        PrimaryButtonColors lightButtonColors = new PrimaryButtonColors(lightBackground, colorE, borderColor, successBackground, colorE);

        long darkBackground = darkMaterialColors.g();
        PrimaryButtonColors darkButtonColors = new PrimaryButtonColors(darkBackground, colorE, borderColor, successBackground, colorE);

        // Same 6.0 corner radius as defaultShapes, but a border stroke width of 0.0 instead of
        // 1.0.
        PrimaryButtonShape buttonShape = new PrimaryButtonShape(6.0F, 0.0F);

        // Reuses size16, the value also passed to Typography.
        QueryFactory queryFactory = new QueryFactory(null, size16);
        defaultButtonStyles = new ButtonStyles(lightButtonColors, darkButtonColors, buttonShape, queryFactory);

        // Same literal as gray and gray2 in the dark set.
        long flatColor = G_2.d(4286085248L);
        flatStyle = new EmbeddedFlatStyle(flatColor);

        insets = new EmbeddedInsets();
        floatingStyle = new EmbeddedFloatingStyle();
    }
}
