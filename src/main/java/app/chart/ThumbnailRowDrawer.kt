/*
 * Draws a row of thumbnails with a centered caption under each one and returns the y below the
 * row. Each slot is 153 wide plus an 8 gap, a step of 161. A bitmap is drawn and then recycled,
 * and a null or recycled one gets a thin rounded outline instead. Both kind branches draw the same
 * way.
 */
package app.chart

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import app.animation.AnimatedContentRenderer
import app.util.misc.PaintFactory as CanvasMeasure

/**
 * captions must hold at least as many entries as thumbnails, or captions[index] throws
 * IndexOutOfBoundsException.
 */
class ThumbnailRowDrawer(
    val kind: Int,
    val thumbnails: MutableList<Bitmap?>,
    val captions: MutableList<String>,
) : AnimatedContentRenderer {
    override fun invoke(
        first: Any?,
        second: Any?,
        third: Any?,
        fourth: Any?
    ): Any? {
        val canvas = first as Canvas
        when (kind) {
            0 -> {
                val x = second as Float
                val y = third as Float
                val iconPaint = Paint().apply { isAntiAlias = true }
                val labelPaint = (CanvasMeasure.createAntiAliasedPaint(true)).apply {
                    color = Theme.current.primary
                    textSize = 7.5f
                    textAlign = Paint.Align.CENTER
                }

                // Example: with x 0, index 2 fills 322 to 475 and its caption is centered at
                // 398.5.
                thumbnails.forEachIndexed { index, thumbnail ->
                    val currentX = index * 161f + x
                    val destRect = RectF(
                        currentX,
                        y,
                        currentX + 153f,
                        y + 114.75f
                    )

                    // A null entry takes the same placeholder path as a recycled one.
                    if (thumbnail != null && !thumbnail.isRecycled) {
                        canvas.drawBitmap(thumbnail, null, destRect, iconPaint)
                        // The bitmap is recycled right after drawing, but the list keeps the
                        // reference. A later invoke skips the recycled bitmap and draws the
                        // placeholder in its place.
                        thumbnail.recycle()
                    } else {
                        // Draw placeholder
                        val placeholderPaint = (CanvasMeasure.createAntiAliasedPaint(true)).apply {
                            color = Theme.current.border
                            this.style = Paint.Style.STROKE
                            strokeWidth = 0.5f
                        }
                        canvas.drawRoundRect(destRect, 4f, 4f, placeholderPaint)
                    }

                    // With CENTER alignment, the caption's x is the slot midpoint, 153 / 2 = 76.5.
                    canvas.drawText(
                        captions[index],
                        currentX + 76.5f,
                        y + 114.75f + 12f,
                        labelPaint,
                    )
                }

                // Reset text align to LEFT
                labelPaint.textAlign = Paint.Align.LEFT
                // Returns y + 134.75 even for an empty thumbnail list.
                return y + 114.75f + 20f
            }

            else -> {
                // Any kind other than 0 lands here.
                val x = second as Float
                val y = third as Float
                // Draw thumbnails row
                val iconPaint = Paint().apply {
                    isAntiAlias = true
                }
                val labelPaint = CanvasMeasure.createAntiAliasedPaint(true).apply {
                    color = Theme.current.primary
                    textSize = 7.5f
                    textAlign = Paint.Align.CENTER
                }

                thumbnails.forEachIndexed { index, thumbnail ->
                    val currentX = index * 161f + x
                    val destRect = RectF(
                        currentX,
                        y,
                        currentX + 153f,
                        y + 114.75f,
                    )

                    if (thumbnail != null && !thumbnail.isRecycled) {
                        canvas.drawBitmap(thumbnail, null, destRect, iconPaint)
                        // Recycling here means a repeat invoke draws the placeholder outline in
                        // this slot.
                        thumbnail.recycle()
                    } else {
                        // Draw placeholder
                        val placeholderPaint = CanvasMeasure.createAntiAliasedPaint(true).apply {
                            color = Theme.current.border
                            this.style = Paint.Style.STROKE
                            strokeWidth = 0.5f
                        }
                        canvas.drawRoundRect(destRect, 4f, 4f, placeholderPaint)
                    }

                    canvas.drawText(
                        captions[index],
                        currentX + 76.5f,
                        y + 114.75f + 12f,
                        labelPaint
                    )
                }

                // Reset text align to LEFT
                labelPaint.textAlign = Paint.Align.LEFT
                // The returned height does not depend on caption length or on whether each slot
                // held a bitmap.
                return y + 114.75f + 20f
            }
        }
    }
}
