/*
 * Draws one numbered hypothesis: its number, a chip holding its evidence text, the wrapped
 * statement, and an optional anchor quote, then returns the y below it. The shared paint is
 * changed in place for color, size and typeface, so it leaves invoke with the last settings still
 * applied.
 */
package app.chart

import app.animation.AnimatedContentRenderer
import app.ui.support.ColorAlpha as ColorUtils
import android.graphics.Canvas
import android.graphics.Paint

import com.galveren.app.core.data.model.EvidencedHypothesis

class HypothesisItemDrawer(val index: Int, val paint: Paint, val hypothesis: EvidencedHypothesis, val colorAlpha: Int, val styles: ChartTypefaces): AnimatedContentRenderer {
    override fun invoke(
        first: Any?,
        second: Any?,
        third: Any?,
        fourth: Any?
    ): Any? {
        val canvas = first as Canvas
        val x = second as Float
        val y = third as Float
        val maxWidth = fourth as Float
        // index is zero-based, so index 0 prints "1. ".
        val numLabel = "${index + 1}. "
        paint.color = Theme.current.primary
        paint.textSize = 9f
        canvas.drawText(numLabel, x, y + paint.textSize, paint)
        // The chip starts 2 past the measured width of the number label.
        val numWidth = paint.measureText(numLabel) + 2f
        // Evidence chip
        ChartRenderer.drawLabelChip(canvas, hypothesis.evidence, x + numWidth, y, ColorUtils.withAlpha(colorAlpha, 25), colorAlpha, styles.bodyTypeface)
        // The statement starts 15 below y, whatever height the chip has.
        var curY = y + 9f + 6f
        // Statement
        paint.color = Theme.current.strong
        paint.textSize = 10.5f
        paint.typeface = styles.bodyTypeface
        val bottomY =
            ChartRenderer.drawWrappedText(canvas, hypothesis.text, paint, x + 6f, curY + paint.textSize, maxWidth - 6f, 1.5238096f)
        curY = bottomY + 2f
        // Text anchor
        hypothesis.textAnchor?.let { anchor ->
            paint.color = ColorUtils.withAlpha(Theme.current.primary, 140)
            paint.textSize = 7.5f
            // The anchor still uses the body typeface set for the statement.
            canvas.drawText("→ \"" + anchor + "\"", x + 10f, curY + paint.textSize, paint)
            curY += paint.textSize + 2
        }
        return curY + 6f
    }
}
