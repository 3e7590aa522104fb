/*
 * Paints one 10dp rounded legend square whose opacity is the given level.
 */
package app.aether.ui

import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.unit.dp

private class LegendSwatchDraw(private val level: Float) : Function1<DrawScope, kotlin.Unit> {
    override fun invoke(drawScope: DrawScope) {
        with(drawScope) {
            // A level of exactly 0.08f selects the faint white used for zero-count heatmap cells.
            // Any other level tints the heatmap accent with that alpha.
            val color = if (level == 0.08f) Color.White.copy(alpha = 0.08f) else HeatmapAccent.copy(alpha = level)
            val r = 2.dp.toPx()
            drawRoundRect(
                color = color,
                size = Size(10.dp.toPx(), 10.dp.toPx()),
                cornerRadius = CornerRadius(r),
            )
        }
    }
}
