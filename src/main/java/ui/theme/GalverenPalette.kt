package ui.theme

import androidx.compose.ui.graphics.Color

/** Accent and on-card colours of the editor and profile screens, from ColorPalette and the dark scheme. */
object GalverenPalette {
    val accent = Color(ColorPalette.glowCyan.toULong())
    val cursor = accent
    val onAccent = Color(ColorPalette.white.toULong())
    val onCard = onAccent
    val subtleText = Color(ColorPalette.paleLilac.toULong())
    val iconContainer = Color(GalverenColorSchemes.darkColors().surfaceVariant.toULong())
}
