package ui.theme

import androidx.compose.ui.graphics.Color

/**
 * The app's colours as Compose Colors, under the names the screens read: the dark scheme
 * (GalverenColorSchemes.darkColors) for texts and surfaces, ColorPalette for the accents.
 */
object AppColors {
    private val scheme = GalverenColorSchemes.darkColors()

    val textPrimary = Color(scheme.textPrimary.toULong())
    val primaryText = textPrimary
    val textSecondary = Color(scheme.textSecondary.toULong())
    val secondaryText = textSecondary
    val textMuted = Color(scheme.textMuted.toULong())
    val surface = Color(scheme.surface.toULong())
    val cardBackground = Color(scheme.surfaceVariant.toULong())
    val cardBorder = Color(scheme.borderPrimary.toULong())
    val outline = Color(scheme.divider.toULong())
    val primary = Color(ColorPalette.glowCyan.toULong())
    val accent = primary
    val onPrimary = Color(ColorPalette.white.toULong())
    val secondary = Color(ColorPalette.skyBlue.toULong())
}
