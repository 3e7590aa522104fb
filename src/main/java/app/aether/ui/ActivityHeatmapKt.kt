/*
 * Draws a grid of day cells, one column per week and one row per weekday, shaded by each day's
 * count in activityMap. Below the grid it shows a tooltip for a tapped cell and a shade legend.
 * The drawing block and the tap handler share the dates list and compute the same cell size, so a
 * date's list index fixes both its column (index / 7) and its row (index % 7).
 */
package app.aether.ui

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.galveren.app.R
import java.time.DayOfWeek
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import kotlin.math.ceil
import ui.theme.ColorPalette

/**
 * One colour serves the cells, today's outline, the legend swatches and the tooltip text; only its
 * alpha varies from cell to cell.
 */
val HeatmapAccent = Color(0xFF3184FF)

@Composable
fun ActivityHeatmap(
    activityMap: Map<LocalDate, Int>,
    modifier: Modifier = Modifier,
    weeksBack: Int = 12
) {
    // With no data, only a placeholder text is shown and no grid is built.
    if (activityMap.isEmpty()) {
        Text(
            text = stringResource(R.string.heatmap_empty),
            color = ColorPalette.white,
            fontSize = 12.sp,
            modifier = Modifier.padding(8.dp)
        )
        return
    }

    val today = LocalDate.now()
    // The start moves back to the Monday of its week, so index 0 is a Monday and index % 7 is the
    // weekday. With today a Wednesday and weeksBack 12, the range holds 12 × 7 + 3 = 87 days.
    val startDate = today.minusWeeks(weeksBack.toLong()).let { it.with(DayOfWeek.MONDAY) }
    // The map is non-empty here, so the fallback is not reached. The floor of 1 keeps the later
    // division finite when every count is zero or negative.
    val maxTotal = (activityMap.values.maxOrNull() ?: 1).coerceAtLeast(1)

    val dates = generateSequence(startDate) { it.plusDays(1) }
        .takeWhile { !it.isAfter(today) }
        .toList()

    // Rounding up gives a partial last week its own column: 87 days give ceil(12.43) = 13.
    val weeks = ceil(dates.size / 7f).toInt()
    // Kept across recompositions: the label of the last tapped cell (null hides the tooltip) and
    // that tap's position.
    var selectedLabel by remember { mutableStateOf<String?>(null) }
    var tapOffset by remember { mutableStateOf(Offset.Zero) }

    val dayLabels = listOf("Mo", "Di", "Mi", "Do", "Fr", "Sa", "So")
    val formatter = DateTimeFormatter.ofPattern("dd.MM.yy")
    val accessibilityDesc = stringResource(R.string.heatmap_legend)

    Column(
        verticalArrangement = Arrangement.spacedBy(4.dp),
        modifier = modifier.fillMaxWidth()
    ) {
        // Header row, left empty
        Row(
            horizontalArrangement = Arrangement.spacedBy(3.dp),
            verticalAlignment = Alignment.CenterVertically,
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 28.dp)
        ) {
        }

        // Heatmap Grid
        Canvas(
            modifier = Modifier
                .fillMaxWidth()
                .size(120.dp)
                .pointerInput(activityMap) {
                    // The handler is keyed on activityMap, so it restarts with fresh captured
                    // values when the map changes.
                    detectTapGestures { offset ->
                        tapOffset = offset
                        // The tap uses the drawing code's cell size, and each gap counts as part
                        // of the cell before it. Example: cellSize 20 and a tap at (50, 30) give
                        // week 2 and day 1, so index 15, the Tuesday of the third column.
                        val cellSize = minOf(size.width.toFloat() / weeks, size.height / 7f)
                        val week = (tapOffset.x / cellSize).toInt()
                        val day = (tapOffset.y / cellSize).toInt()
                        // Taps below row 6 are dropped, and getOrNull drops taps past the last
                        // date. A null date clears the tooltip.
                        val date = if (day < 7) dates.getOrNull(week * 7 + day) else null
                        selectedLabel = date?.let {
                            "${it.format(formatter)}: ${activityMap[it] ?: 0} $accessibilityDesc"
                        }
                    }
                }
        ) {
            val cellSize = minOf(size.width / weeks, size.height / 7f)
            val gap = 2.dp.toPx()
            dates.forEachIndexed { index, date ->
                val level = ((activityMap[date] ?: 0).toFloat() / maxTotal).coerceAtLeast(0.08f)
                val topLeft = Offset((index / 7) * cellSize, (index % 7) * cellSize)
                val cellArea = Size(cellSize - gap, cellSize - gap)
                drawRoundRect(
                    color        = HeatmapAccent.copy(alpha = level * 0.85f),
                    topLeft      = topLeft,
                    size         = cellArea,
                    cornerRadius = CornerRadius(gap, gap),
                )
                // Outline today's cell
                if (date == today) {
                    drawRoundRect(
                        color        = HeatmapAccent,
                        topLeft      = topLeft,
                        size         = cellArea,
                        cornerRadius = CornerRadius(gap, gap),
                        style        = Stroke(1.dp.toPx()),
                    )
                }
            }
        }

        // Tooltip
        selectedLabel?.let { label ->
            val valueColor = HeatmapAccent
            Text(
                text = label,
                color = valueColor,
                fontSize = 10.sp,
                modifier = Modifier.padding(horizontal = 4.dp)
            )
        }

        // Legend
        Row(
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.End,
            modifier = Modifier.fillMaxWidth()
        ) {
            Text("weniger", color = ColorPalette.white, fontSize = 9.sp)
            // Swatches run from the 0.08 floor up to 1.0 and use the cells' alpha formula, so they
            // match shades the grid can produce.
            listOf(0.08f, 0.30f, 0.55f, 0.80f, 1.00f).forEach { level ->
                Canvas(
                    modifier = Modifier
                        .padding(horizontal = 2.dp)
                        .size(10.dp)
                        .padding(top = 1.dp)
                ) {
                    val cellColor = HeatmapAccent.copy(alpha = level * 0.85f)
                    val r = 2.dp.toPx()
                    drawRoundRect(
                        color     = cellColor,
                        topLeft   = Offset.Zero,
                        size      = Size(size.width, size.height),
                        cornerRadius = CornerRadius(r, r),
                    )
                }
            }
            Text("mehr", color = ColorPalette.white, fontSize = 9.sp)
        }
    }
}
