package ui.theme

import androidx.compose.ui.graphics.Color

/**
 * The app's colours as Compose Colors, under the names the screens read: the dark scheme
 * (GalverenColorSchemes.darkColors) for texts and surfaces, ColorPalette for the accents.
 * The text colours have unmangled getters (getTextPrimary()...), which Java callers read as packed longs.
 */
object AppColors {
    private val scheme = GalverenColorSchemes.darkColors()

    @get:JvmName("getTextPrimary") val textPrimary: Color = scheme.textPrimary
    val primaryText: Color = textPrimary
    @get:JvmName("getTextSecondary") val textSecondary: Color = scheme.textSecondary
    val secondaryText: Color = textSecondary
    @get:JvmName("getTextMuted") val textMuted: Color = scheme.textMuted
    val surface: Color = scheme.surface
    val containerDeep: Color = scheme.containerDeep
    val cardBackground: Color = scheme.surfaceVariant
    val cardBorder: Color = scheme.borderPrimary
    val outline: Color = scheme.divider
    val primary: Color = ColorPalette.glowCyan
    val accent: Color = primary
    val onPrimary: Color = ColorPalette.white
    val secondary: Color = ColorPalette.skyBlue
}
