/*
 * Draws a radar chart of category percentages on a canvas and, below it, a list with one row per
 * category showing a glyph, label, count and rounded percentage. The radar polygon grows out from
 * the centre, driven by a 0-to-1 animation value that a LaunchedEffect starts, and each vertex is
 * scaled against the largest percentage. List rows are ordered by count, highest first. Each row
 * takes its glyph and colour from DreamTagRegistry lookups, with fixed fallbacks when a category
 * has no entry.
 */
package app.aether.ui

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.galveren.app.core.data.model.CategoryStats
import com.galveren.app.feature.aether.DreamTagRegistry
import kotlin.math.cos
import kotlin.math.roundToInt
import kotlin.math.sin

object CategoryStatsComponents {

    /**
     * accentColor fills the radar polygon, while fallbackBarColor outlines it and colours counts
     * for categories with no registry colour.
     */
    val accentColor = Color(0x594B9AFF)
    val trackColor = Color(0x26FFFFFF)
    val fallbackBarColor = Color(0xFF3184FF)
    const val zeroIndex = 0

    @Composable
    fun CategoryStatsChart(
        stats: List<CategoryStats>,
        modifier: Modifier,
    ) {
        // Returning before any remember call draws nothing for an empty list. It also keeps
        // stats.maxOf and the division by total below from running on an empty list, where maxOf
        // would throw.
        if (stats.isEmpty()) return

        // The target starts at 0 and the effect sets it to 1, so animateFloatAsState runs from 0
        // to 1 over 600 ms on first composition. Because the target then stays at 1, later changes
        // to stats set the same value and do not replay the growth.
        val animTarget = remember { mutableFloatStateOf(0f) }
        val anim by animateFloatAsState(animTarget.floatValue, tween(600), label = "radar_anim")
        LaunchedEffect(stats) {
            animTarget.floatValue = 1f
        }

        val density = LocalDensity.current
        val pad = with(density) { 28.sp.toPx() }
        val labelSpace = with(density) { 9.sp.toPx() }

        Column(modifier) {
            Canvas(Modifier.fillMaxWidth().height(300.dp)) {
                val total = stats.size
                val cx = size.width / 2f
                val cy = size.height / 2f
                // The radius of the outer ring and of every axis is half the smaller canvas side,
                // less the 28sp pad.
                val maxR = minOf(cx, cy) - pad
                val maxVal = stats.maxOf { it.percentage }

                // radar web rings (circular guides)
                for (i in 1..4) {
                    // Four rings sit at quarter steps of maxR: with maxR at 100 px their radii are
                    // 25, 50, 75 and 100.
                    drawCircle(trackColor, maxR * i / 4f, Offset(cx, cy), style = Stroke(1f))
                }

                // radar axes and fill polygon, scaled by the animation progress
                val path = Path()
                for (i in 0 until total) {
                    // Axes are spaced evenly and turned back by a quarter turn so that index 0
                    // points straight up. With four categories the axes point up, right, down and
                    // left.
                    val angle = 2 * Math.PI * i / total - Math.PI / 2
                    drawLine(
                        trackColor,
                        Offset(cx, cy),
                        Offset(cx + maxR * cos(angle).toFloat(), cy + maxR * sin(angle).toFloat()),
                    )
                    // Each vertex sits at its share of the largest percentage, so the biggest
                    // category reaches maxR. For example, percentages 0.5 and 0.25 give maxR and
                    // maxR/2 at full animation. When every percentage is 0, the guard avoids
                    // dividing by zero and all vertices collapse to the centre.
                    val r = if (maxVal > 0f) maxR * (stats[i].percentage / maxVal) * anim else 0f
                    val x = cx + r * cos(angle).toFloat()
                    val y = cy + r * sin(angle).toFloat()
                    if (i == 0) path.moveTo(x, y) else path.lineTo(x, y)
                }
                // Closing joins the last vertex back to the first. The fill and the 2 px outline
                // are then both drawn from this same path.
                path.close()

                drawPath(path, accentColor)
                drawPath(path, fallbackBarColor, style = Stroke(2f))
            }

            Spacer(Modifier.height(4.dp))

            val maxCount = stats.maxOfOrNull { it.count }

            // list rows
            Column(
                Modifier.fillMaxWidth().padding(horizontal = 8.dp),
                verticalArrangement = Arrangement.spacedBy(6.dp),
            ) {
                // Rows follow count order, which can differ from the axis order above; the axes
                // follow the list as given.
                for (stat in stats.sortedByDescending { it.count }) {
                    val tag = stat.category
                    // A category missing from either registry map still gets a row, using a fixed
                    // glyph or fallbackBarColor.
                    val emoji = DreamTagRegistry.categoryEmojis[tag] ?: "\u2022"
                    val barColorVal = DreamTagRegistry.categoryColorHex[tag]
                    val barColor = if (barColorVal != null) Color(barColorVal) else fallbackBarColor
                    // percentage is treated as a fraction here, so 0.256 becomes 26.
                    val pct = (stat.percentage * 100).roundToInt()

                    Row(Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
                        Text(emoji, fontSize = 26.sp)
                        Spacer(Modifier.width(8.dp))
                        // weight(1f) gives the label the spare width, which pushes the count and
                        // percentage to the right edge.
                        Text(
                            text = stringResource(tag.labelRes),
                            Modifier.weight(1f),
                            color = Color(0xFFC4BBD3),
                            fontSize = 13.sp,
                        )
                        Text(
                            stat.count.toString(),
                            color = barColor,
                            fontSize = 13.sp,
                            fontWeight = FontWeight.SemiBold,
                        )
                        Spacer(Modifier.width(8.dp))
                        // The fixed 36dp width keeps the percentage column aligned across rows.
                        Text(
                            "$pct%",
                            Modifier.width(36.dp),
                            color = Color(0x99C4BBD3),
                            fontSize = 12.sp,
                        )
                    }
                }
            }
        }
    }
}
