/*
 * Renders atmosphere statistics as horizontal bars, one row per entry. atmosphereBars shows a
 * message when the list is empty. Otherwise it finds the largest count and passes it to
 * atmosphereRow as the divisor, so each bar's width is relative to the top entry, not to the sum.
 * atmosphereRow takes its bar color from atmosphereColors and lays out emoji, label, track and raw
 * count in a row.
 */
package app.aether.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.galveren.app.core.data.model.AtmosphereStats
import com.galveren.app.core.data.model.DreamAtmosphere
import ui.theme.SmallTextSize
import ui.theme.TextPrimary
import ui.theme.TextSecondary

/**
 * Each color is the solid end of a row's gradient. An atmosphere missing from this map falls back
 * to the default color in atmosphereRow.
 */
val atmosphereColors: Map<DreamAtmosphere, Color> = mapOf(
    (DreamAtmosphere.MYSTISCH_SURREAL to Color(0xFF5458FB)),
    (DreamAtmosphere.BEKLEMMEND to Color(0xFF991B1B)),
    (DreamAtmosphere.MELANCHOLISCH to Color(0xFF1E40AF)),
    (DreamAtmosphere.EUPHORISCH to Color(0xFFB45309)),
    (DreamAtmosphere.GETRIEBEN to Color(0xFF065F46)),
    (DreamAtmosphere.FRIEDVOLL to Color(0xFF0E7490)),
    (DreamAtmosphere.BEDROHLICH to Color(0xFF374151)),
    (DreamAtmosphere.ABSURD to Color(0xFF6B21A8)),
    (DreamAtmosphere.NUECHTERN to Color(0xFF4B5563)),
    (DreamAtmosphere.EINSAM to Color(0xFF1D4ED8)),
    (DreamAtmosphere.AGGRESSIV to Color(0xFFB91C1C)),
    (DreamAtmosphere.OFFENBAREND to Color(0xFF0F766E))
)

@Composable
fun atmosphereRow(stats: AtmosphereStats, total: Int) {
    val color: Color = atmosphereColors[stats.atmosphere] ?: Color(0xFF3184FF)
    // This is the fraction of the track the fill covers. With total 6, a count of 3 gives 0.5 and
    // a count of 6 fills the track. atmosphereBars passes the largest count, which keeps its rows
    // within 0 to 1.
    val percent: Float = stats.count.toFloat() / total
    Row(
        modifier = Modifier.fillMaxWidth(),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Emoji, label and count have fixed widths, so the bars in stacked rows start and end at
        // the same x positions. Only the track stretches.
        Text(text = stats.atmosphere.emoji, modifier = Modifier.width(24.dp), fontSize = 16.sp)
        Spacer(modifier = Modifier.width(8.dp))
        Text(
            text = stringResource(stats.atmosphere.labelRes),
            modifier = Modifier.width(148.dp),
            color = TextPrimary,
            fontSize = SmallTextSize,
            fontWeight = FontWeight.Medium
        )
        Spacer(modifier = Modifier.width(8.dp))

        // The weight gives the track all the width left after the fixed columns. Its translucent
        // white background shows where the fill does not reach.
        Box(
            modifier = Modifier
                .weight(1f)
                .height(8.dp)
                .clip(RoundedCornerShape(4.dp))
                .background(Color(0x1AFFFFFF)),
            contentAlignment = Alignment.CenterStart
        ) {
            // contentAlignment anchors the fill at the start. Its gradient runs from 60% alpha to
            // the full color toward the right.
            Box(
                modifier = Modifier
                    .fillMaxWidth(percent)
                    .height(8.dp)
                    .clip(RoundedCornerShape(4.dp))
                    .background(Brush.horizontalGradient(listOf(color.copy(alpha = 0.6f), color)))
            )
        }

        Spacer(modifier = Modifier.width(8.dp))
        // The row shows the absolute count, not the fraction used for the width.
        Text(
            text = stats.count.toString(),
            modifier = Modifier.width(20.dp),
            color = TextSecondary,
            fontSize = SmallTextSize
        )
    }
}

@Composable
fun atmosphereBars(stats: List<AtmosphereStats>, modifier: Modifier = Modifier) {
    // An empty list returns before maxOf, which throws on an empty collection.
    if (stats.isEmpty()) {
        Text(
            text = stringResource(2131886278),
            modifier = modifier.padding(8.dp),
            color = TextSecondary,
            fontSize = 12.sp
        )
        return
    }
    // Largest count scales every bar; at least 1 to avoid dividing by zero
    val max_value: Int = stats.maxOf { it.count }.coerceAtLeast(1)

    Column(
        modifier = modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(8.dp)
    ) {
        // Rows appear in list order, since nothing is sorted here. For example, counts 6 and 3
        // give max 6 and bars at 100% and 50%.
        stats.forEach { atmosphereRow(it, max_value) }
    }
}
