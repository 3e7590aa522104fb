/*
 * Draws pre-wrapped lines as a callable. Each call copies the paint, steps baselines by lineStep
 * from one text size below dy, and returns the baseline that follows the last line.
 */
package app.chart

import android.graphics.Canvas
import android.graphics.Paint

/** Draws a block of text lines, one below the other. */
internal class TextBlockDrawer(
    private val paint: Paint,
    private val chunk: List<String>,
    private val x: Float,
    private val lineStep: Float
) : (Canvas, Float, Float, Float) -> Float {

    override fun invoke(canvas: Canvas, dx: Float, dy: Float, alpha: Float): Float {
        val p = Paint(paint)
        var lineY = dy + p.textSize
        for (line in chunk) {
            // The dx offset shifts the whole block sideways from the x it was built with.
            canvas.drawText(line, x + dx, lineY, p)
            lineY += lineStep
        }
        return lineY
    }
}
