package theme

import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.sp
import ui.theme.AppFonts
import ui.theme.ColorPalette
import ui.theme.GalverenColorSchemes
import ui.theme.GalverenColors

/** The colour scheme local under the name the analysis sections read (the Galveren scheme). */
object AppColorSchemes {
    val LocalAppColors: ProvidableCompositionLocal<GalverenColors> = GalverenColorSchemes.LocalGalverenColors
}

/** The analysis sections' font families: headings take the app's heading font. */
object FontFamilies {
    val heading: FontFamily = AppFonts.heading
}

/** The analysis sections' text sizes and line heights. */
object TypeScale {
    val small: TextUnit = 12.sp
    val smallLineHeight: TextUnit = 16.sp
    val label: TextUnit = 14.sp
    val labelLineHeight: TextUnit = 18.sp
    val body: TextUnit = 16.sp
    val bodyLineHeight: TextUnit = 24.sp
    val large: TextUnit = 20.sp
}

/** Colours of text on the analysis screen's gradient button. */
object Palette {
    val buttonText: Color = ColorPalette.white
}
