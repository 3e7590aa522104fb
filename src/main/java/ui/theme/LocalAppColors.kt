package ui.theme

import androidx.compose.runtime.staticCompositionLocalOf

/** The app colours that a screen reads with LocalAppColors.current; GalverenTheme provides them. */
val LocalAppColors = staticCompositionLocalOf { AppColors }
