/*
 * Draws one stat card for each (category, id, period) triple at x, y and returns the y just below
 * the block. Kind 0 places every entry in a single row with no wrapping, and any other kind lays
 * them out in a four-column grid. Each card is drawn by ChartRenderer.drawStatCard with the shared
 * body and label typefaces. The entries list is read on every invoke, so changes between calls
 * appear in the next draw.
 */
package app.chart

import app.animation.AnimatedContentRenderer
import android.graphics.Canvas

class FieldGridDrawer(
    val entries: MutableList<Triple<String, String, Int>>,
    val cellWidth: Float,
    val styles: ChartTypefaces,
    val kind: Int,
) : AnimatedContentRenderer {
    override fun invoke(
        first: Any?,
        second: Any?,
        third: Any?,
        fourth: Any?
    ): Any? {
        val canvas = first as Canvas
        val x = second as Float
        val y = third as Float
        when (kind) {
            0 -> {
                val colWidth = cellWidth
                val rowHeight = 42f
                // Cards step by cellWidth plus 8. With cellWidth 60, entry 2 starts at x + 136,
                // and the row widens with each entry.
                entries.forEachIndexed { i, entry ->
                    val (category, id, period) = entry
                    ChartRenderer.drawStatCard(
                        canvas,
                        x + i * (colWidth + 8),
                        y,
                        colWidth,
                        rowHeight,
                        category,
                        id,
                        styles.bodyTypeface,
                        styles.labelTypeface,
                        period
                    )
                }
                // Only the row height is added, with no spacing below it.
                return y + rowHeight
            }

            else -> {
                val totalWidth = cellWidth
                val cellHeight = 44f
                val cellSpacing = 8
                val cols = 4
                var curY = y
                entries.forEachIndexed { i, entry ->
                    val (category, id, period) = entry
                    // Example: entry 5 sits in column 1, row 1, at x + (cellWidth + 8) and y + 52.
                    val col = i % cols
                    val row = i / cols
                    ChartRenderer.drawStatCard(
                        canvas,
                        x + col * (totalWidth + cellSpacing),
                        curY + row * (cellHeight + cellSpacing),
                        totalWidth,
                        cellHeight,
                        category,
                        id,
                        styles.bodyTypeface,
                        styles.labelTypeface,
                        period
                    )
                }
                // The grid block always reserves two rows
                return curY + 2 * (cellHeight + cellSpacing)
            }
        }
    }
}
