package ui.theme

import androidx.compose.ui.graphics.Color

/**
 * The feedback cards' colours as packed values (the lowered card code passes them as Long): the
 * rating and survey accents, muted text of an open step, and the card surface.
 */
object AppPalette {
    @JvmField val ratingAccent: Long = packed(ColorPalette.amberGold)
    @JvmField val surveyAccent: Long = packed(ColorPalette.glowCyan)
    @JvmField val mutedText: Long = packed(ColorPalette.textMuted)
    @JvmField val cardSurface: Long = packed(AppColors.cardBackground)

    private fun packed(color: Color): Long = color.value.toLong()
}
