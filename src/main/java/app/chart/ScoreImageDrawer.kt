/*
 * Draws up to three bitmaps side by side (logo, photo, icon), then an optional score line, and
 * returns the y below the block. A bitmap is drawn only when it is non-null and not yet recycled,
 * and it is recycled once drawn, so a second invoke on the same instance draws no images.
 * Positions are fixed whatever bitmaps are present.
 */
package app.chart

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import app.animation.AnimatedContentRenderer
import app.util.misc.PaintFactory as CanvasMeasure
import app.db.actions.StringUtils
import com.galveren.app.R

class ScoreImageDrawer(
    val logoBitmap: Bitmap?,
    val photoBitmap: Bitmap?,
    val iconBitmap: Bitmap?,
    val score: Int,
    val context: Context,
    val note: String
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
        val imagePaint = Paint().apply { isAntiAlias = true }

        // Logo (left)
        val logoBmp = logoBitmap
        if (logoBmp != null && !logoBmp.isRecycled) {
            // Logo and icon are 129.64-square and start 7.52 above y, so they rise above the
            // photo's top.
            val logoTop = -7.5237503f + y
            val destRect =
                RectF(x, logoTop, x + 129.64f, logoTop + 129.64f)
            canvas.drawBitmap(logoBmp, null, destRect, imagePaint)
            // Recycled after drawing while the field still holds it; a later invoke skips the
            // recycled bitmaps.
            logoBmp.recycle()
        }

        // Full photo (middle)
        val photoLeft = x + 129.64f + 6f
        val photoBmp = photoBitmap
        if (photoBmp != null && !photoBmp.isRecycled) {
            val destRect = RectF(
                photoLeft,
                y,
                photoLeft + 203.72f,
                y + 114.5925f,
            )
            canvas.drawBitmap(photoBmp, null, destRect, imagePaint)
            photoBmp.recycle()
        }

        // Icon (right)
        val iconLeft = photoLeft + 203.72f + 6f
        val iconBmp = iconBitmap
        if (iconBmp != null && !iconBmp.isRecycled) {
            val iconTop = -7.5237503f + y
            val destRect =
                RectF(iconLeft, iconTop, iconLeft + 129.64f, 129.64f + iconTop)
            canvas.drawBitmap(iconBmp, null, destRect, imagePaint)
            iconBmp.recycle()
        }

        // Score label
        if (score > 0) {
            val scorePaint = CanvasMeasure.createAntiAliasedPaint(true).apply {
                color = Theme.current.muted
                textSize = 9f
                typeface = null
            }
            // A note that is not blank is appended after a separator, for example "<label> 82/100
            // ·  note".
            val scoreText =
                context.getString(R.string.label_score) + " " + score + "/100" + (if (!StringUtils.isBlank(
                        note
                    )
                ) "  ·  $note" else "")
            canvas.drawText(scoreText, x, y + 114.5925f + 14f, scorePaint)
        }

        // The height returned is the same whether or not the score line was drawn: y + 142.5925.
        return y + 114.5925f + 28f
    }
}
