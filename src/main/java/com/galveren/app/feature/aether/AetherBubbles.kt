package com.galveren.app.feature.aether

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/** Each emotion category's colour (its colorHex in dream_tags.json). */
val emotionColors: Map<AetherCategory, Color>
    get() = DreamTagRegistry.categoryColorHex.mapValues { Color(it.value) }

/**
 * Each emotion category's level in the order of the selector (1 for ANGST up to 10 for TIEFE); the
 * community view and ALL have none. A bubble's glow ring grows with it.
 */
val emotionLevels: Map<AetherCategory, Int> =
    AetherCategory.entries.filter { it != AetherCategory.COMMUNITY && it != AetherCategory.ALL }
        .mapIndexed { i, category -> category to i + 1 }.toMap()

/**
 * One tag bubble (lowered call form, as AetherContentLambda's bubble field calls it): [text] in a
 * circle of [color] whose size follows [frequency] against [maxFreq], centred at [position] (fractions
 * of [maxWidth] x [maxHeight], in dp; an unbounded height takes the width).
 */
fun emotionBubble(
    text: String, frequency: Int, maxFreq: Int, index: Int, color: Long, maxWidth: Float, maxHeight: Float,
    position: Pair<Float, Float>, level: Int, composer: Composer, changed: Int
) {
    val content: @Composable () -> Unit = {
        EmotionBubble(text, frequency, maxFreq, index, Color(color.toULong()), maxWidth, maxHeight, position, level)
    }
    @Suppress("UNCHECKED_CAST")
    (content as (Composer, Int) -> Unit)(composer, changed)
}

@Composable
private fun EmotionBubble(
    text: String, frequency: Int, maxFreq: Int, index: Int, color: Color, maxWidth: Float, maxHeight: Float,
    position: Pair<Float, Float>, level: Int
) {
    // 48 dp for the rarest tag up to 112 dp for the most frequent one.
    val share = if (maxFreq > 0) frequency.toFloat() / maxFreq else 0f
    val size = 48f + 64f * share.coerceIn(0f, 1f)
    val height = if (maxHeight.isFinite()) maxHeight else maxWidth
    val x = maxWidth * position.first - size / 2
    val y = height * position.second - size / 2
    Box(
        Modifier
            .offset(x.dp, y.dp)
            .size(size.dp)
            .clip(CircleShape)
            .background(color.copy(alpha = 0.25f))
            .border((1 + level / 3).dp, color.copy(alpha = 0.6f), CircleShape)
            .padding(6.dp),
        contentAlignment = Alignment.Center
    ) {
        Text(
            text = text,
            color = Color.White,
            fontSize = (10 + 4 * share).sp,
            textAlign = TextAlign.Center,
            maxLines = 2,
            overflow = TextOverflow.Ellipsis
        )
    }
}
