package ui.theme

import androidx.compose.runtime.ProvidableCompositionLocal

/** GalverenColorSchemes under the name the analysis sections use: LocalAppColors is LocalGalverenColors. */
object AppColorSchemes {
    val LocalAppColors: ProvidableCompositionLocal<GalverenColors>
        get() = GalverenColorSchemes.LocalGalverenColors
}
