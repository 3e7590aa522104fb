/*
 * Draws a list of chips for whichever index the block was built with, reading data as that index's
 * type: symbol names from a dream's symbols, or the analysis' core emotions. The chips are emitted
 * straight into the caller's layout, which decides how they are arranged, and any index other than
 * 0 and 2 draws nothing.
 */
package app.ui.analysis

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.galveren.app.core.data.model.Analysis
import com.galveren.app.core.data.model.DreamSymbol
import ui.theme.ColorPalette
import ui.theme.SpacingTokens

/**
 * The app's cases of the R8-merged ComposeBlock (which also holds payment/release blocks): 0 the
 * dream's symbol chips, 2 the analysis' emotion chips. The argument is the caller's scope.
 */
class AppComposeBlock(
    val data: Any?,
    val index: Int,
) : @Composable (Any?) -> Unit {
    @Composable
    override fun invoke(p1: Any?) {
        // Each branch casts data to a fixed type, so a ComposeBlock built with the wrong data for
        // its index throws ClassCastException when first composed. The p1 argument is never read.
        when (index) {
            0 -> {
                // The cast is unchecked against the element type; a list holding non-DreamSymbol
                // elements fails only when an element is read in the loop.
                val symbols = data as ArrayList<DreamSymbol>
                // Symbol chips are pill-shaped, since corners of 100 percent make the ends fully
                // round, with the cyan accent at 20% alpha behind text in full cyan.
                symbols.forEach { symbol ->
                    Box(
                        modifier = Modifier
                            .background(
                                ColorPalette.glowCyan.copy(alpha = 0.2f),
                                RoundedCornerShape(100),
                            )
                            .padding(horizontal = 12.dp, vertical = 4.dp),
                        contentAlignment = Alignment.Center
                    ) {
                        // Font size and line height come from the same spacing tokens as the
                        // emotion chips, so both chip kinds share one text size.
                        Text(
                            text = symbol.symbol,
                            color = ColorPalette.glowCyan,
                            fontSize = SpacingTokens.space12,
                            fontWeight = FontWeight.Medium,
                            lineHeight = SpacingTokens.chipLineHeight,
                        )
                    }
                }
            }

            // Emotion chips clip to the pill shape first and then fill a rectangle. This gives the
            // same pill as the symbol chips but also clips the chip's content; padding is 14 by 6
            // dp instead of 12 by 4.
            2 -> {
                val analysis = data as Analysis
                // The first chip colour comes from ColorPalette; the other three are fixed ARGB
                // values.
                val emotionColors = listOf(
                    ColorPalette.warning,
                    androidx.compose.ui.graphics.Color(0xFFF093FB),
                    androidx.compose.ui.graphics.Color(0xFF4ECDC4),
                    androidx.compose.ui.graphics.Color(0xFF7B9FF5)
                )
                // Chip colours cycle through the four-entry palette by i % size, so any number of
                // emotions is safe; e.g. the fifth emotion (i = 4) reuses the first colour, and an
                // empty list renders no chips.
                analysis.coreEmotions.forEachIndexed { i, emotion ->
                    Box(
                        modifier = Modifier
                            .clip(RoundedCornerShape(100))
                            .background(
                                emotionColors[i % emotionColors.size].copy(alpha = 0.2f),
                                RectangleShape
                            )
                            .padding(horizontal = 14.dp, vertical = 6.dp),
                        contentAlignment = Alignment.Center
                    ) {
                        // The text uses the same palette entry at full strength, so each chip's
                        // text and tint match: the second emotion gets 0xFFF093FB text on that
                        // colour at 20% alpha.
                        Text(
                            text = emotion,
                            color = emotionColors[i % emotionColors.size],
                            fontSize = SpacingTokens.space12,
                            fontWeight = FontWeight.Medium,
                            lineHeight = SpacingTokens.chipLineHeight,
                        )
                    }
                }
            }
        }
    }
}
