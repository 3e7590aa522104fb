/*
 * Exposes the theme's display and body font families through getters that read AppFonts on every
 * access.
 */
package app.ui.theme

import androidx.compose.ui.text.font.FontFamily
import ui.theme.AppFonts

/** The app's two font families under the names the analysis screens use. */
object GalverenFonts {
    val display: FontFamily get() = AppFonts.display
    val body: FontFamily get() = AppFonts.bodyFont
}
