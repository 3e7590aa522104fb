package ui.theme

import androidx.compose.ui.unit.TextUnit

/** Small text, as the theme's bodySmall (12). */
val SmallTextSize: TextUnit = SpacingTokens.space12
