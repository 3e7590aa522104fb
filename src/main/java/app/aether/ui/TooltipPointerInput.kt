/*
 * Maps a pointer offset inside the heatmap to a date, then writes that day's tooltip text and the
 * offset into the two shared states. It uses the same column-major index as the drawing.
 */
package app.aether.ui

import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.PointerInputScope
import java.time.LocalDate
import java.time.format.DateTimeFormatter

private class TooltipPointerInput(
    private val pointerInputScope: PointerInputScope,
    private val columnCount: Int,
    private val dates: List<LocalDate>,
    private val activityMap: Map<LocalDate, Int>,
    private val tooltipFormat: String,
    private val dateFormatter: DateTimeFormatter,
    private val tooltipState: MutableState<String?>,
    private val tooltipOffsetState: MutableState<Offset>,
) : Function1<Offset, kotlin.Unit> {
    override fun invoke(offset: Offset) {
        val scope = pointerInputScope
        val items = dates
        val map = activityMap
        val fmt = tooltipFormat
        val tooltip = tooltipState
        val tooltipOffset = tooltipOffsetState
        val size = scope.size
        val columnWidth = size.width.toFloat() / (columnCount + 1)
        // Columns here are the width divided by columnCount+1, with half a column subtracted and 3
        // px added per step. For example, a width of 530 and 52 columns give 10 px columns, so x =
        // 100 maps to (100-5)/13 = 7.3, which is column 7.
        val col = ((offset.x - 0.5f * columnWidth) / (columnWidth + 3)).toInt()
        val row = (offset.y / (size.height / 7f)).toInt()
        // Rows are clamped to 0..6 but the column is not. A negative or too-large index fails the
        // check below and leaves both states unchanged.
        val index = col * 7 + row.coerceIn(0, 6)
        if (index >= 0 && index < items.size) {
            val date = items[index]
            val count = map[date] ?: 0
            // Days with no activity set the tooltip to null while the offset is still updated.
            // Otherwise the format string receives the count first, then the formatted date.
            val tip = if (count > 0) {
                fmt.format(count, date.format(dateFormatter))
            } else {
                null
            }
            tooltip.value = tip
            tooltipOffset.value = offset
        }
    }
}
