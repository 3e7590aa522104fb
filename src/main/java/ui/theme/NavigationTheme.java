/*
 * Defines two font families and a Material 3 Typography, all built once at class load. In
 * Typography's parameter order, the display, headline and title styles use the primary family, and
 * the body and label styles use the secondary family. Every TextStyle takes its size and line
 * height from SpacingTokens. fontFamily exposes the secondary family to the screens.
 */
package ui.theme;

import text.TextDefaults;
import text.TextStyle;

import fontres.FontFactory;

import androidx.compose.material3.Typography;

import androidx.compose.ui.text.font.Font;
import androidx.compose.ui.text.font.FontFamily;
import androidx.compose.ui.unit.TextUnit;
import typeface.FontWeight;

import fontsets.FontSets;

public abstract class NavigationTheme {
    public static final Typography textStyles;
    public static final FontFamily primaryFonts;
    public static final FontFamily secondaryFonts;

    static {
        // REGULAR and BOLD use the same font resource id, while SEMI_BOLD uses a different one.
        primaryFonts = FontSets.of(new Font[]{FontFactory.create(2131230723, FontWeight.REGULAR, 12), FontFactory.create(2131230725, FontWeight.SEMI_BOLD, 12), FontFactory.create(2131230723, FontWeight.BOLD, 12)});
        // The secondary family lists only REGULAR and MEDIUM, both from one resource.
        secondaryFonts = FontSets.of(new Font[]{FontFactory.create(2131230722, FontWeight.REGULAR, 12), FontFactory.create(2131230722, FontWeight.MEDIUM, 12)});
        // Reading SpacingTokens here triggers that class's initialization, so its tokens are ready
        // before the styles are built.
        TextUnit space42 = SpacingTokens.space42;
        TextUnit space53 = SpacingTokens.space53;
        // displayLarge is bold, sized space42 with line height space53 and letter spacing -0.5.
        // headlineLarge and headlineMedium repeat displayMedium and displaySmall exactly, and
        // titleLarge equals headlineSmall. All fifteen styles share the same first and last
        // arguments to TextStyle.of.
        textStyles = new Typography(TextStyle.of(0L, space42, FontWeight.BOLD, primaryFonts, TextDefaults.unitsFromDouble(-0.5d), 0, space53, 16645977), TextStyle.of(0L, SpacingTokens.space33, FontWeight.BOLD, primaryFonts, TextDefaults.unitsFromInt(0), 0, SpacingTokens.space42Large, 16645977), TextStyle.of(0L, SpacingTokens.space26, FontWeight.BOLD, primaryFonts, TextDefaults.unitsFromInt(0), 0, SpacingTokens.space33Large, 16645977), TextStyle.of(0L, SpacingTokens.space33, FontWeight.BOLD, primaryFonts, TextDefaults.unitsFromInt(0), 0, SpacingTokens.space42Large, 16645977), TextStyle.of(0L, SpacingTokens.space26, FontWeight.BOLD, primaryFonts, TextDefaults.unitsFromInt(0), 0, SpacingTokens.space33Large, 16645977), TextStyle.of(0L, SpacingTokens.space20, FontWeight.SEMI_BOLD, primaryFonts, TextDefaults.unitsFromInt(0), 0, SpacingTokens.space25, 16645977), TextStyle.of(0L, SpacingTokens.space20, FontWeight.SEMI_BOLD, primaryFonts, TextDefaults.unitsFromInt(0), 0, SpacingTokens.space25, 16645977), TextStyle.of(0L, SpacingTokens.space16, FontWeight.SEMI_BOLD, primaryFonts, TextDefaults.unitsFromDouble(0.15d), 0, SpacingTokens.space20Compact, 16645977), TextStyle.of(0L, SpacingTokens.space14, FontWeight.MEDIUM, primaryFonts, TextDefaults.unitsFromDouble(0.1d), 0, SpacingTokens.space18, 16645977), TextStyle.of(0L, SpacingTokens.space16, FontWeight.REGULAR, secondaryFonts, TextDefaults.unitsFromDouble(0.3d), 0, SpacingTokens.space20Compact, 16645977), TextStyle.of(0L, SpacingTokens.space14, FontWeight.REGULAR, secondaryFonts, TextDefaults.unitsFromDouble(0.2d), 0, SpacingTokens.space18, 16645977), TextStyle.of(0L, SpacingTokens.space12, FontWeight.REGULAR, secondaryFonts, TextDefaults.unitsFromDouble(0.3d), 0, SpacingTokens.space16Compact, 16645977), TextStyle.of(0L, SpacingTokens.space14, FontWeight.MEDIUM, secondaryFonts, TextDefaults.unitsFromDouble(0.1d), 0, SpacingTokens.space18, 16645977), TextStyle.of(0L, SpacingTokens.space12, FontWeight.MEDIUM, secondaryFonts, TextDefaults.unitsFromDouble(0.4d), 0, SpacingTokens.space16Compact, 16645977), TextStyle.of(0L, SpacingTokens.space12, FontWeight.MEDIUM, secondaryFonts, TextDefaults.unitsFromDouble(0.5d), 0, SpacingTokens.space16Compact, 16645977));
    }

    /** The body font family (the secondary set) under the name the screens read. */
    public static final FontFamily fontFamily = secondaryFonts;
}
