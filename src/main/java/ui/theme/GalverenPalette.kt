package ui.theme

import androidx.compose.ui.graphics.Color

/** Accent and on-card colours of the editor and profile screens, from ColorPalette and the dark scheme. */
object GalverenPalette {
    val accent: Color = ColorPalette.glowCyan
    val cursor: Color = accent
    val onAccent: Color = ColorPalette.white
    val onCard: Color = onAccent
    val subtleText: Color = ColorPalette.paleLilac
    val iconContainer: Color = GalverenColorSchemes.darkColors().surfaceVariant
}
