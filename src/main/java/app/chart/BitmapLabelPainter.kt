package app.chart

import render.AnimatedContentRenderer
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF

/**
 * Draws a label + Bitmap below it, scaled to a width of 475 and a height of [size].
 * The Bitmap is recycled after drawing.
 */
class BitmapLabelPainter(
    val label: String, val bitmap: Bitmap,
    val size: Float, val color: Int,
    val fonts: ChartTypefaces,
) : AnimatedContentRenderer {
    /**
     * The bitmap is recycled after drawing; a second call leaves the recycled bitmap out.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?, p4: Any?): Any? {
        val canvas = p1 as Canvas; val x = p2 as Float; val y = p3 as Float
        val p = Paint().apply { isAntiAlias = true; color = this@BitmapLabelPainter.color; textSize = 9f; typeface = fonts.regular }
        canvas.drawText("✦ $label", x, y + p.textSize, p)
        val imgTop = y + p.textSize + 6f
        // The image is stretched to a fixed 475 px width and the given height, whatever its aspect
        // ratio.
        val dst    = RectF(x, imgTop, x + 475f, imgTop + size)
        if (!bitmap.isRecycled) {
            canvas.drawBitmap(bitmap, null, dst, Paint().apply { isAntiAlias = true })
            bitmap.recycle()
        }
        return imgTop + size + 6f
    }
}
