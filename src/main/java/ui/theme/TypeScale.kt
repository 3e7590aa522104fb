package ui.theme

import androidx.compose.ui.unit.TextUnit

/** Text sizes and line heights of the analysis sections, as NavigationTheme's body and label styles. */
object TypeScale {
    val large: TextUnit = SpacingTokens.space16
    val body: TextUnit = SpacingTokens.space14
    val bodyLineHeight: TextUnit = SpacingTokens.space18
    val label: TextUnit = SpacingTokens.space12
    val labelLineHeight: TextUnit = SpacingTokens.space16Compact
    val small: TextUnit = SpacingTokens.space12
    val smallLineHeight: TextUnit = SpacingTokens.space16Compact
}
