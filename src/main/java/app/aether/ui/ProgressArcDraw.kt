/*
 * Draws a circular progress ring: a full-circle track, then an arc in the given color, with both
 * sharing one stroke, inset and size. Both arcs start at -90 degrees, the top, and sweep
 * clockwise, so a progress of 0.25 gives a 90 degree arc ending at the right side.
 */
package app.aether.ui

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.unit.dp

class ProgressArcDraw(
    val progress: Float,
    val color: Color,
) : (DrawScope) -> Unit {
    override fun invoke(drawScope: DrawScope) {
        with(drawScope) {
            val stroke = Stroke(
                width = 7.dp.toPx(),
                cap = StrokeCap.Round
            )
            // Half the stroke width, so the ring stays inside the canvas bounds
            val inset = 3.5.dp.toPx()
            val insetTwice = inset * 2
            // Subtracting the inset from both sides keeps the arc box centred in the canvas.
            val arcSize = Size(
                size.width - insetTwice,
                size.height - insetTwice
            )
            val offset = Offset(inset, inset)
            // Drawn first so the progress arc paints over it.
            drawArc(
                color = Color(0x1AFFFFFF),
                startAngle = -90f,
                sweepAngle = 360f,
                useCenter = false,
                topLeft = offset,
                size = arcSize,
                alpha = 1.0f,
                style = stroke
            )
            drawArc(
                color = color,
                startAngle = -90f,
                sweepAngle = progress * 360f,
                useCenter = false,
                topLeft = offset,
                size = arcSize,
                alpha = 1.0f,
                style = stroke
            )
        }
    }
}
