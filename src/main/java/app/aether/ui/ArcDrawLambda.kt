/*
 * Draws a gauge as two round-capped arcs over the same 260° span: a full track in startColor, and
 * a foreground in endColor whose sweep is animTotal's value times that span, read on every call.
 */
package app.aether.ui

import androidx.compose.runtime.State
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.unit.dp

private class ArcDrawLambda(
    private val startColor: Color,
    private val endColor: Color,
    private val animTotal: State<Float>,
) : (DrawScope) -> Unit {
    override fun invoke(d: DrawScope) {
        // Starting at -220° (angles run clockwise from the 3 o'clock direction), the span ends at
        // 40°, leaving a 100° gap centred at the bottom.
        val sweepDeg = 260f
        val strokeW = with(d) { 18.dp.toPx() }
        val stroke = Stroke(strokeW, cap = StrokeCap.Round)
        // The inset is half the stroke width, so the thick stroke stays inside the draw area.
        val pad = with(d) { 9.dp.toPx() }

        val topLeft = Offset(pad, pad)
        val arcSize = Size(d.size.width - pad * 2, d.size.height - pad * 2)

        // Background arc
        d.drawArc(
            color = startColor,
            startAngle = -220f,
            sweepAngle = sweepDeg,
            useCenter = false,
            style = stroke,
            topLeft = topLeft,
            size = arcSize,
        )

        // Foreground arc, grows with animTotal
        d.drawArc(
            color = endColor,
            startAngle = -220f,
            sweepAngle = (animTotal.value * sweepDeg),
            useCenter = false,
            style = stroke,
            topLeft = topLeft,
            size = arcSize,
        )
    }
}
