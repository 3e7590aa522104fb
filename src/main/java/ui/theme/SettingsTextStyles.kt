package ui.theme

import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.TextUnit

// The theme's values under the names app/dream/data/SettingsComponents.kt imports.
val AppFontFamily: FontFamily get() = AppFonts.fontFamily
val FontSizeLarge: TextUnit get() = GalverenTextSizes.cardTitle
val LineHeightLarge: TextUnit get() = GalverenTextSizes.cardTitleLineHeight
val FontSizeMedium: TextUnit get() = GalverenTextSizes.subtitle
val LineHeightMedium: TextUnit get() = GalverenTextSizes.subtitleLineHeight
val FontSizeSmall: TextUnit get() = GalverenTextSizes.caption
val LineHeightSmall: TextUnit get() = GalverenTextSizes.captionLineHeight
val LocalGalverenColors: ProvidableCompositionLocal<GalverenColors> get() = GalverenColorSchemes.LocalGalverenColors
/** Text and icons on the gradient cards. */
val OnGradientContent: Color get() = ColorPalette.onAccent
/** The subtitle under a section title. */
val SectionSubtitleColor: Color get() = AppColors.textSecondary
