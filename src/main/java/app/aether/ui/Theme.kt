/*
 * Draws a light/shadow split as one animated bar above two percentage chips and a dream count.
 * lichtSchattenBar lays out a light segment on the left, a gap for the unassigned share in the
 * middle and a shadow segment on the right, all sized by Row weights. The segments grow from near
 * zero when the bar first appears, driven by a remembered target that a LaunchedEffect raises to
 * 1. statRow draws each chip, and the four color constants supply both the bar gradients and the
 * chip colors.
 */
package app.aether.ui

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.galveren.app.R
import com.galveren.app.core.data.model.LichtSchattenData
import ui.theme.TextSecondary

const val ZERO_INT = 0

/**
 * The light gradient runs from translucent to opaque and the shadow pair runs the other way, so
 * both segments are most solid toward the middle of the bar.
 */
val lichtColorStart = Color(0x33D97706)
val lichtColorEnd = Color(0xFFD97706)
val schattenColorStart = Color(0xFF4F46E5)
val schattenColorEnd = Color(0x334F46E5)

// Rounded chip showing an emoji next to a label and its percentage
@Composable
fun statRow(emoji: String, label: String, percent: Int, bgColor: Color, textColor: Color) {
    // Clip comes before background so the fill takes the pill shape. Padding comes after both, so
    // the inset stays inside the colored area.
    Row(
        modifier = Modifier
            .clip(RoundedCornerShape(20.dp))
            .background(bgColor)
            .padding(horizontal = 10.dp, vertical = 5.dp),
        horizontalArrangement = Arrangement.spacedBy(4.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
            text = emoji,
            fontSize = 14.sp,
        )
        // percent is printed exactly as passed, so any rounding happens at the call site.
        Text(
            text = "$label  $percent %",
            fontSize = 11.sp,
            fontWeight = FontWeight.SemiBold,
            color = textColor
        )
    }
}

@Composable
fun lichtSchattenBar(
    data: LichtSchattenData,
    modifier: Modifier = Modifier
) {
    // The target starts at 0 and is remembered across recompositions. The first frame therefore
    // draws both segments almost empty, and animateFloatAsState tweens toward 1.
    val animTarget = remember { mutableFloatStateOf(0f) }
    val animProgress = animateFloatAsState(
        targetValue = animTarget.floatValue,
        animationSpec = tween(durationMillis = 700),
        label = "licht_anim"
    )

    // The effect is keyed on data but only ever sets the target to 1. A new data value reruns it
    // without moving the target, so only the first appearance animates.
    LaunchedEffect(data) {
        animTarget.floatValue = 1f
    }

    Column(
        modifier = modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(12.dp)
    ) {
        // Die Haupt-Leiste
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .height(16.dp)
                .clip(RoundedCornerShape(8.dp))
                .background(Color(0x1AFFFFFF))
        ) {
            if (data.lichtScore > 0f) {
                // The weight is the animated share of the score plus 0.001, because Compose
                // rejects a zero weight when progress is 0. For example, lichtScore 0.6 ends at
                // weight 0.601.
                Box(
                    modifier = Modifier
                        .weight(animProgress.value * data.lichtScore + 0.001f)
                        .fillMaxHeight()
                        .background(brush = Brush.horizontalGradient(listOf(lichtColorStart, lichtColorEnd)))
                )
            }
            // This is the share that belongs to neither side. It is clamped at 0, so scores
            // summing past 1 drop the gap rather than produce a negative weight. For example, 0.6
            // and 0.3 leave 0.1. The gap is not animated, so it fills most of the row while the
            // segments grow.
            val spacerWeight = (1f - data.lichtScore - data.schattenScore).coerceAtLeast(0f)
            if (spacerWeight > 0f) {
                Spacer(modifier = Modifier.weight(spacerWeight + 0.001f))
            }
            // Like the light side, this segment is skipped at a zero score so no sliver is drawn.
            if (data.schattenScore > 0f) {
                Box(
                    modifier = Modifier
                        .weight(animProgress.value * data.schattenScore + 0.001f)
                        .fillMaxHeight()
                        .background(brush = Brush.horizontalGradient(listOf(schattenColorStart, schattenColorEnd)))
                )
            }
        }

        // Die Statistik-Zeile
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween
        ) {
            // toInt truncates, so a score of 0.666 shows 66. The shadow chip swaps its colors so
            // that, as on the light chip, the background is the translucent tone and the text the
            // opaque one.
            statRow("\u2600\ufe0f", stringResource(R.string.stats_light), (data.lichtScore * 100).toInt(), lichtColorStart, lichtColorEnd)
            statRow("\ud83c\udf11", stringResource(R.string.stats_shadow), (data.schattenScore * 100).toInt(), schattenColorEnd, schattenColorStart)

            // totalDreams both picks the plural form and supplies the number inserted into it.
            Text(
                text = pluralStringResource(
                    R.plurals.dreams_count,
                    data.totalDreams,
                    data.totalDreams
                ),
                modifier = Modifier.align(Alignment.CenterVertically),
                fontSize = 11.sp,
                color = TextSecondary
            )
        }
    }
}
