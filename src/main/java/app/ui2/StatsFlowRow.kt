/*
 * Builds the content for a FlowRow of stat chips, choosing how to draw them by kind and casting
 * items and extra to match. Both branches scale text by each item's count divided by maxCount, so
 * larger counts get larger text. Symbol chips vary only their font size. Tag chips also vary
 * opacity and boldness, and they take their color from the tag's category.
 */
@file:OptIn(androidx.compose.foundation.layout.ExperimentalLayoutApi::class)

package app.ui2

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.FlowRowScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import ui.theme.AppColors
import com.galveren.app.core.data.model.SymbolStats
import com.galveren.app.core.data.model.TagStats
import com.galveren.app.feature.aether.DreamTagRegistry

/**
 * Flow row chips sized by their share of [maxCount]: symbols for kind 0 ([extra] holds the colors),
 * tags otherwise ([extra] holds the language used for tag names).
 */
@Suppress("UNCHECKED_CAST")
internal fun statsFlowRowContent(
    items: List<*>,
    maxCount: Int,
    extra: Any?,
    kind: Int
): @Composable FlowRowScope.() -> Unit = {
    when (kind) {
        0 -> {
            for (stats in items as List<SymbolStats>) {
                // With count at most maxCount, weight lies between 0.7 and 1.0; for example, count
                // 3 of 6 gives 0.5 * 0.3 + 0.7 = 0.85.
                val weight = stats.count.toFloat() / maxCount * 0.3f + 0.7f
                Box(
                    Modifier
                        .clip(RoundedCornerShape(20))
                        .background(Color(0x334C1D95))
                        .padding(horizontal = 10.dp, vertical = 5.dp)
                ) {
                    Row(
                        horizontalArrangement = Arrangement.spacedBy(4.dp),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // Font size is 5 * weight + 10, so 13.5 to 15 sp; a weight of 0.85 gives
                        // 14.25 sp.
                        Text(
                            stats.symbol.replaceFirstChar { it.uppercase() },
                            color = Color(0xFFD4BBFF),
                            fontSize = (5 * weight + 10).sp,
                            fontWeight = FontWeight.Medium
                        )
                        // This is the only place kind 0 uses extra, cast to AppColors, for the
                        // color of the count.
                        Text(
                            "${stats.count}×",
                            color = (extra as AppColors).secondaryText,
                            fontSize = 9.sp
                        )
                    }
                }
            }
        }
        else -> {
            for (stats in items as List<TagStats>) {
                val ratio = stats.count.toFloat() / maxCount
                // Example: ratio 0.5 gives 14 sp and alpha 0.75, and ratio 1 gives 18 sp at full
                // alpha.
                val fontSize = (8 * ratio + 10).sp
                val alpha = ratio * 0.5f + 0.5f
                val category = stats.category
                // The same default color is used when the tag has no category and when the
                // registry has no color for that category.
                val color = if (category != null) {
                    Color(DreamTagRegistry.categoryColorHex[category] ?: 0xFF4B9AFF)
                } else {
                    Color(0xFF4B9AFF)
                }
                // extra must be a String here; it is passed to localizeTag as the language.
                val label = DreamTagRegistry.localizeTag(stats.tag, extra as String)
                // The background uses a quarter of the text alpha, so the chip fill stays fainter
                // than its label.
                Box(
                    Modifier
                        .clip(RoundedCornerShape(12))
                        .background(color.copy(alpha = alpha * 0.25f))
                        .padding(horizontal = 10.dp, vertical = 4.dp)
                ) {
                    // Ratios above 0.6 are drawn bold, and the label is held to one line.
                    Text(
                        "$label ${stats.count}",
                        color = color.copy(alpha = alpha),
                        fontSize = fontSize,
                        fontWeight = if (ratio > 0.6f) FontWeight.Bold else FontWeight.Medium,
                        maxLines = 1
                    )
                }
            }
        }
    }
}
