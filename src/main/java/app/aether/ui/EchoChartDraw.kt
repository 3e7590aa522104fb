/*
 * Paints the emotional-load chart onto a DrawScope on a fixed 0 to 10 vertical scale. Margins
 * leave room for scale labels on the left and segment labels below. Dashed guides at 2.5, 5 and
 * 7.5 come first; segments are then placed at evenly spaced x positions and joined by a smoothed
 * curve with a gradient fill. The progress fraction cuts off both the curve and the dots, so they
 * appear left to right as it rises. The stress peak, when its index matches, gets a larger dot and
 * a dashed drop line.
 */
package app.aether.ui

import android.graphics.Paint
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.PathEffect
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.graphics.nativeCanvas
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.dp
import com.galveren.app.core.data.model.EchoSegment
import com.galveren.app.core.data.model.StressPeak

/**
 * Implementing the function type lets an instance be passed straight to Canvas as onDraw, with all
 * inputs fixed at construction.
 */
class EchoChartDraw(
    val yLabelPaint: Paint,
    val segments: List<EchoSegment>,
    val progress: Float,
    val density: Density,
    val peak: StressPeak?,
    val valueLabelPaint: Paint,
    val xLabelPaint: Paint,
) : (DrawScope) -> Unit {
    override fun invoke(drawScope: DrawScope) {
        with(drawScope) {
            val chartLeft = 32.dp.toPx()
            val chartRight = size.width - 16.dp.toPx()
            val chartTop = 20.dp.toPx()
            // On a 200 dp canvas the plot runs from 20 dp to 160 dp, a 140 dp height; the 40 dp
            // bottom margin holds the labels drawn 16 dp below it.
            val chartBottom = size.height - 40.dp.toPx()
            val chartWidth = chartRight - chartLeft
            val chartHeight = chartBottom - chartTop

            // Dashed horizontal guide lines with their values on a 0..10 scale
            val iterator = listOf(2.5f, 5.0f, 7.5f).iterator()
            while (iterator.hasNext()) {
                val gridValue = iterator.next()
                // A value of 5 lands halfway, at chartBottom minus 0.5 of chartHeight.
                val gridY = chartBottom - gridValue / 10.0f * chartHeight
                drawLine(
                    color = Color.White.copy(alpha = 0.1f),
                    start = Offset(chartLeft, gridY),
                    end = Offset(chartRight, gridY),
                    pathEffect = PathEffect.dashPathEffect(floatArrayOf(8.0f, 8.0f), 0.0f)
                )
                drawContext.canvas.nativeCanvas.drawText(
                    String.format("%.1f", gridValue),
                    chartLeft - 8.dp.toPx(),
                    4.dp.toPx() + gridY,
                    yLabelPaint
                )
            }

            val points = segments.mapIndexed { index, segment ->
                val x = index.toFloat() / maxOf(segments.size - 1, 1) * chartWidth + chartLeft
                // Loads are not clamped, so values outside 0 to 10 fall outside the plot area.
                val y = chartBottom - segment.emotionalLoad / 10.0f * chartHeight
                Triple(x, y, segment)
            }

            val path = Path()
            val fillPath = Path()
            if (points.isNotEmpty()) {
                // Only the part of the curve up to the animated progress is built
                val progressX = progress * chartWidth + chartLeft
                path.moveTo(points[0].first, points[0].second)
                fillPath.moveTo(points[0].first, chartBottom)
                fillPath.lineTo(points[0].first, points[0].second)
                for (i in 1 until points.size) {
                    // Because x grows with the index, the first point past progressX ends the
                    // loop, so the curve grows one whole segment at a time.
                    if (points[i].first > progressX) break
                    val previous = points[i - 1]
                    val current = points[i]
                    val midX = (current.first + previous.first) / 2.0f
                    // Both control points sit at the horizontal midpoint, at the previous and
                    // current heights, which gives a level tangent at every data point.
                    path.cubicTo(midX, previous.second, midX, current.second, current.first, current.second)
                    fillPath.cubicTo(midX, previous.second, midX, current.second, current.first, current.second)
                }
                // Closes the area back down to the baseline, no further right than progressX.
                fillPath.lineTo(points.last().first.coerceAtMost(progressX), chartBottom)
                fillPath.close()
            }

            drawPath(
                path = fillPath,
                brush = Brush.verticalGradient(
                    listOf(
                        EchoChart.gridColor.copy(alpha = 0.3f),
                        EchoChart.gridColor.copy(alpha = 0.05f),
                    ),
                    startY = chartTop,
                    endY = chartBottom
                )
            )
            val stroke = Stroke(
                width = with(this@EchoChartDraw.density) { 2.5.dp.toPx() },
                cap = StrokeCap.Round
            )
            drawPath(
                path = path,
                color = EchoChart.lineColor,
                style = stroke
            )

            for ((x, y, segment) in points) {
                if (x > progress * chartWidth + chartLeft) continue
                // indexOf returns the position of the first element equal to segment, and that
                // position is compared with peak.segmentIndex.
                val isPeak = peak != null && segments.indexOf(segment) == peak.segmentIndex
                // The white centre is 40 percent of this radius: 3.2 dp for the peak and 2 dp
                // otherwise.
                val radius = (if (isPeak) 8f else 5f).dp.toPx()
                val dotColor = if (isPeak) {
                    EchoChart.peakColor
                } else {
                    EchoChart.emotionColors[segment.dominantEmotion] ?: EchoChart.lineColor
                }
                val center = Offset(x, y)
                drawCircle(color = dotColor, radius = radius, center = center)
                drawCircle(color = Color.White, radius = radius * 0.4f, center = center)
                if (isPeak) {
                    drawLine(
                        color = EchoChart.peakColor.copy(alpha = 0.4f),
                        start = Offset(x, y + radius),
                        end = Offset(x, chartBottom),
                        strokeWidth = 1.dp.toPx(),
                        pathEffect = PathEffect.dashPathEffect(floatArrayOf(4.0f, 4.0f), 0.0f)
                    )
                }
                drawContext.canvas.nativeCanvas.drawText(
                    String.format("%.1f", segment.emotionalLoad),
                    x,
                    y - 10.dp.toPx(),
                    valueLabelPaint
                )
                // Labels keep at most 12 characters and sit 16 dp below the plot, inside the 40 dp
                // bottom margin.
                drawContext.canvas.nativeCanvas.drawText(
                    segment.label.take(12),
                    x,
                    16.dp.toPx() + chartBottom,
                    xLabelPaint
                )
            }
        }
    }
}
