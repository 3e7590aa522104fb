package ui.theme

import androidx.compose.ui.unit.TextUnit

/** Font sizes and line heights of the screens' text, each a pair of SpacingTokens. */
object GalverenTextSizes {
    val caption: TextUnit = SpacingTokens.space12
    val captionLineHeight: TextUnit = SpacingTokens.space16Compact
    val label: TextUnit = SpacingTokens.space14
    val labelLineHeight: TextUnit = SpacingTokens.space18
    val subtitle: TextUnit = SpacingTokens.space16
    val subtitleLineHeight: TextUnit = SpacingTokens.space20Compact
    val cardTitle: TextUnit = SpacingTokens.space20
    val cardTitleLineHeight: TextUnit = SpacingTokens.space25
    val brand: TextUnit = SpacingTokens.space26
    val brandLineHeight: TextUnit = SpacingTokens.space33Large
}
