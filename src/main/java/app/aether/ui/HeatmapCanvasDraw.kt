/*
 * Paints a calendar-style heatmap of days onto a DrawScope. Dates fill the grid column by column,
 * seven rows per column, and each cell's opacity follows that day's activity count relative to
 * maxCount. The selected date gets an extra outline over its cell.
 */
package app.aether.ui

import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.unit.dp
import java.time.LocalDate

private class HeatmapCanvasDraw(
    private val columnCount: Int,
    private val dates: List<LocalDate>,
    private val activityMap: Map<LocalDate, Int>,
    private val maxCount: Int,
    private val selectedDate: LocalDate?,
) : Function1<DrawScope, kotlin.Unit> {
    override fun invoke(drawScope: DrawScope) {
        with(drawScope) {
            val items = dates
            val map = activityMap
            val w = size.width
            val h = size.height
            val paddingLeft = 28.dp.toPx()
            // The 28dp left margin is set aside before the width is split evenly among the
            // columns.
            val cellWidth = (w - paddingLeft) / columnCount
            val cellHeight = h / 7f

            val cellPadding = 3.dp.toPx()
            val innerW = cellWidth - cellPadding
            val innerHDivisor = cellHeight

            items.forEachIndexed { idx, date ->
                val col = idx / 7
                val row = idx % 7

                // innerW plus cellPadding equals cellWidth, so columns start one cellWidth apart
                // and the 3dp gap falls on each cell's right side.
                val x = paddingLeft + col * (innerW + cellPadding)
                // Offsetting by 1dp and drawing 2dp less than the row height leaves a 1dp gap
                // above and below each cell.
                val y = row * innerHDivisor + 1.dp.toPx()
                val count = map[date] ?: 0
                // Counts scale against maxCount but are clamped to 0.2..1, so with maxCount 10 a
                // count of 1 still shows at 0.2 and a count of 5 at 0.5. Days absent from the map
                // count as 0 and use a faint white instead of the accent.
                val intensity = if (count == 0) 0.08f else (count.toFloat() / maxCount).coerceIn(0.2f, 1f)
                val color = if (count == 0) {
                    Color.White.copy(alpha = 0.08f)
                } else {
                    HeatmapAccent.copy(alpha = intensity)
                }

                drawRoundRect(
                    color = color,
                    topLeft = Offset(x, y),
                    size = Size(innerW, innerHDivisor - 2.dp.toPx()),
                    cornerRadius = CornerRadius(3.dp.toPx()),
                )

                // The outline is drawn after the fill with the same rectangle, so it sits on top.
                if (date == selectedDate) {
                    val selectionColor = Color.White.copy(alpha = 0.4f)
                    drawRoundRect(
                        color = selectionColor,
                        topLeft = Offset(x, y),
                        size = Size(innerW, innerHDivisor - 2.dp.toPx()),
                        cornerRadius = CornerRadius(3.dp.toPx()),
                        style = Stroke(width = 1.5.dp.toPx()),
                    )
                }
            }
        }
    }
}
