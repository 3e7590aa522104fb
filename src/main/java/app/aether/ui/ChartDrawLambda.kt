/*
 * Draws one of two charts, chosen by which constructor built the object. Argument order (items,
 * Float, State) selects a smoothed line of AgencyTrendPoint scores, and (items, State, Float)
 * selects a radar of CategoryStats shares. items is cast to the matching type only at draw time,
 * so each constructor must receive the list its chart expects. animProgress drives both reveals,
 * and scale sets the line colour in one chart and the label size in the other.
 */
package app.aether.ui

import android.graphics.Paint
import androidx.compose.runtime.State
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.graphics.nativeCanvas
import androidx.compose.ui.unit.dp
import com.galveren.app.core.data.model.AgencyTrendPoint
import com.galveren.app.core.data.model.CategoryStats
import com.galveren.app.feature.aether.DreamTagRegistry
import kotlin.math.cos
import kotlin.math.sin

// The radar's colours are the category chart's: grid = track, fill = accent, line = bar colour.
private val RadarGridColor = CategoryStatsComponents.trackColor
private val RadarFillColor = CategoryStatsComponents.accentColor
private val RadarLineColor = CategoryStatsComponents.fallbackBarColor

private class ChartDrawLambda : (DrawScope) -> Unit {
    /**
     * 0 selects the trend line and any other value the radar; only the constructors set it.
     */
    private val kind: Int
    private val items: List<Any?>
    private val animProgress: State<Float>
    private val scale: Float

    constructor(items: List<Any?>, animProgress: State<Float>, scale: Float) {
        this.kind = 1
        this.items = items
        this.scale = scale
        this.animProgress = animProgress
    }

    constructor(items: List<Any?>, scale: Float, animProgress: State<Float>) {
        this.kind = 0
        this.items = items
        this.animProgress = animProgress
        this.scale = scale
    }

    override fun invoke(d: DrawScope) {
        when (kind) {
            0 -> drawTrend(d)
            else -> drawStats(d)
        }
    }

    private fun drawTrend(d: DrawScope) {
        @Suppress("UNCHECKED_CAST")
        val trend = items as List<AgencyTrendPoint>
        val w = d.size.width
        val h = d.size.height
        val pad = with(d) { 8.dp.toPx() }
        val chartW = w - pad * 2
        val chartH = h - pad * 2

        // Grid line
        val gridColor = Color(0x33FFFFFF)
        // This guide sits at half the chart height, exactly where a score of 5 is plotted.
        val midY = h - pad - chartH * 0.5f
        d.drawLine(gridColor, Offset(pad, midY), Offset(w - pad, midY), with(d) { 1.dp.toPx() })

        // Data points
        val points = trend.mapIndexed { i, point ->
            val x = if (trend.size > 1) pad + i.toFloat() / (trend.size - 1) * chartW else pad + chartW / 2f
            // Scores are read on a 0–10 scale with 10 at the top. With chartH 100 and pad 8, a
            // score of 7 lands at y = 8 + 100 − 70 = 38. A single point is centred horizontally.
            val y = pad + chartH - (point.avgScore / 10f) * chartH
            Offset(x, y)
        }

        // Animierte Fade-In: Anzahl sichtbarer Punkte hängt von animProgress ab
        val visibleCount = (points.size * animProgress.value).toInt().coerceAtLeast(2)
        // Points appear left to right: 10 points at progress 0.35 show 3. The floor of 2 draws a
        // line from the first frame, and take never returns more than exist, so fewer than two
        // points draw no line.
        val visible = points.take(visibleCount)

        // Linie
        if (visible.size >= 2) {
            val lineWidth = with(d) { 2.dp.toPx() }
            val path = Path().apply {
                moveTo(visible[0].x, visible[0].y)
                for (i in 1 until visible.size) {
                    val prev = visible[i - 1]
                    val curr = visible[i]
                    val midX = (prev.x + curr.x) / 2
                    // Both control points sit at the horizontal midpoint, so the curve leaves and
                    // enters each point level and stays between neighbouring y values.
                    cubicTo(midX, prev.y, midX, curr.y, curr.x, curr.y)
                }
            }
            // Colour thresholds on scale: 6 and above, 4 up to 6, and below 4.
            val lineColor = when {
                scale >= 6f -> Color(0xFF059669)
                scale >= 4f -> Color(0xFFD97706)
                else -> Color(0xFF991B1B)
            }
            d.drawPath(path, lineColor, style = Stroke(lineWidth, cap = StrokeCap.Round, join = StrokeJoin.Round))
        }

        // Punkte
        visible.forEach { point ->
            d.drawCircle(
                Color(0xFF3184FF),
                radius = with(d) { 3.dp.toPx() },
                center = point
            )
        }
    }

    private fun drawStats(d: DrawScope) {
        @Suppress("UNCHECKED_CAST")
        val stats = items as List<CategoryStats>
        val cx = d.size.width / 2f
        val cy = d.size.height / 2f
        // The radius leaves 32% of the smaller half-size free for the labels outside the rings.
        val r = minOf(cx, cy) * 0.68f
        val count = stats.size
        // Fewer than three categories cannot form a polygon, so nothing is drawn.
        if (count < 3) return

        // Raster-Netz (4 Ringe)
        repeat(4) { ring ->
            val ringR = r * (ring + 1) / 4f
            val ringPath = Path()
            for (i in 0 until count) {
                // Spoke i sits at 360 / count × i degrees minus 90, so the first spoke points
                // straight up and the rest follow clockwise; 5 categories are 72° apart. The same
                // angle is recomputed in every loop below.
                val angle = Math.toRadians((360.0 / count * i) - 90.0)
                val x = cx + ringR * cos(angle).toFloat()
                val y = cy + ringR * sin(angle).toFloat()
                if (i == 0) ringPath.moveTo(x, y) else ringPath.lineTo(x, y)
            }
            ringPath.close()
            d.drawPath(ringPath, RadarGridColor, style = Stroke(1f))
        }

        // Achsen
        for (i in 0 until count) {
            val angle = Math.toRadians((360.0 / count * i) - 90.0)
            val x = cx + r * cos(angle).toFloat()
            val y = cy + r * sin(angle).toFloat()
            d.drawLine(RadarGridColor, Offset(cx, cy), Offset(x, y), 1f)
        }

        // Datenpolygon mit Animation
        val dataPath = Path()
        for (i in 0 until count) {
            val angle = Math.toRadians((360.0 / count * i) - 90.0)
            // Distance scales with percentage and progress together, so a percentage of 1 at full
            // progress reaches the outer ring, and the polygon grows outward from the centre.
            val dist = r * stats[i].percentage * animProgress.value
            val x = cx + dist * cos(angle).toFloat()
            val y = cy + dist * sin(angle).toFloat()
            if (i == 0) dataPath.moveTo(x, y) else dataPath.lineTo(x, y)
        }
        dataPath.close()
        // The fill is drawn first and then the outline, so the 2px edge stays on top.
        d.drawPath(dataPath, RadarFillColor)
        d.drawPath(dataPath, RadarLineColor, style = Stroke(2f))

        // Labels
        for (i in 0 until count) {
            val angle = Math.toRadians((360.0 / count * i) - 90.0)
            // Labels sit a fixed 50px beyond the outer ring. Categories missing from the emoji
            // registry show a bullet.
            val lx = cx + (r + 50f) * cos(angle).toFloat()
            val ly = cy + (r + 50f) * sin(angle).toFloat()
            val emojiText = DreamTagRegistry.categoryEmojis[stats[i].category] ?: "•"

            val canvas = d.drawContext.canvas
            // Text goes through the platform canvas with an android Paint, so sizes are raw
            // pixels: size is 1.15 × scale, and the baseline drops by scale / 3 to centre the
            // glyph roughly on its point.
            val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
                textSize = 1.15f * scale
                color = android.graphics.Color.argb(220, 196, 187, 211)
                textAlign = Paint.Align.CENTER
            }
            canvas.nativeCanvas.drawText(emojiText, lx, ly + scale / 3f, paint)
        }

        // Datenpunkte
        for (i in 0 until count) {
            val angle = Math.toRadians((360.0 / count * i) - 90.0)
            val dist = r * stats[i].percentage * animProgress.value
            val x = cx + dist * cos(angle).toFloat()
            val y = cy + dist * sin(angle).toFloat()
            // Dots reuse the polygon's formula so they sit on its corners, and are drawn last so
            // they stay on top.
            d.drawCircle(
                Color(0xFFFF6B9D).copy(alpha = 0.9f),
                radius = 4f,
                center = Offset(x, y)
            )
        }
    }
}
