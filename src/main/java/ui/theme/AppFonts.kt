package ui.theme

import androidx.compose.ui.text.font.FontFamily

/**
 * The app's two font families under the names the screens use: headings and labels take
 * NavigationTheme's primary fonts, body text its secondary fonts.
 */
object AppFonts {
    @JvmField val primary: FontFamily = NavigationTheme.primaryFonts
    @JvmField val display: FontFamily = primary
    @JvmField val heading: FontFamily = primary
    @JvmField val headingFont: FontFamily = primary
    @JvmField val headlineFamily: FontFamily = primary
    @JvmField val fontFamily: FontFamily = NavigationTheme.secondaryFonts
    @JvmField val family: FontFamily = fontFamily
    @JvmField val bodyFont: FontFamily = fontFamily
}
