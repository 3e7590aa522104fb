package ui.theme

import androidx.compose.ui.text.font.FontFamily

/** The heading font family under the name the analysis sections use. */
object FontFamilies {
    @JvmField val heading: FontFamily = AppFonts.heading
}
