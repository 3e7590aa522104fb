/*
 * Chart renderers for the PDF report. Each is a function object matching the `(canvas, x, y,
 * width) -> bottom y` shape that `drawBlock` and `drawSplitBlock` invoke. Each draws downward from
 * the given y in theme colours, scales bars against a caller-supplied `maxCount`, and returns the
 * y just below its drawing so the report can advance its cursor. Page fitting is left to the
 * caller's height argument.
 */
package app.chart

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import app.util.misc.PaintFactory
import app.chart.ChartRenderer.drawSectionHeader
import app.ui.support.ColorAlpha as ColorUtils
import com.galveren.app.R
import com.galveren.app.core.data.model.AtmosphereStats

/**
 * Chart drawing blocks for the PDF report.
 */
class ReportChartBlock {

    /**
     * Vertical bars side by side, one per item, with a caption above.
     */
    class InlineStackedBar(
        private val context: Context,
        private val report: ChartTypefaces,
        private val items: List<Int>,
        private val maxCount: Int
    ) : (Canvas, Float, Float, Float) -> Float {

        override fun invoke(canvas: Canvas, x: Float, y: Float, w: Float): Float {
            val chartH = 60f
            val paint = Paint().apply { isAntiAlias = true }

            paint.color    = Theme.current.mutedColor
            paint.textSize = 7.5f
            paint.typeface = report.bodyTypeface
            canvas.drawText(context.getString(2131886928), x, y + paint.textSize, paint)

            // The width is split evenly after 4pt gaps; 5 items in 475pt give (475 − 16) / 5 =
            // 91.8pt each.
            val segmentW = (w - (items.size - 1) * 4f) / items.size
            // Baseline is 74pt below y: 14pt for the caption plus the 60pt chart area.
            val baseline = y + 14f + chartH

            items.forEachIndexed { idx, intensityRaw ->
                val sx    = x + idx * (segmentW + 4f)
                // Bars scale linearly: a value equal to `maxCount` fills all 60pt, and 3 of 6
                // gives 30pt.
                val barH  = (intensityRaw.toFloat() / maxCount) * chartH

                // Non-positive values get a faded divider colour instead of the positive colour.
                paint.color = if (intensityRaw > 0) Theme.current.positiveColor else ColorUtils.withAlpha(Theme.current.dividerColor, 100)
                canvas.drawRoundRect(RectF(sx, baseline - barH, sx + segmentW, baseline), 2f, 2f, paint)

                if (intensityRaw > 0) {
                    paint.color = Theme.current.textColor
                    paint.textSize = 7.5f
                    paint.textAlign = Paint.Align.CENTER
                    // The value is centred 2pt above the bar top. Alignment returns to `LEFT`
                    // because the paint is reused for the next bar.
                    canvas.drawText(intensityRaw.toString(), sx + segmentW / 2f, baseline - barH - 2f, paint)
                    paint.textAlign = Paint.Align.LEFT
                }
            }
            // The block ends 78pt below y (74 + 4).
            return baseline + 4f
        }
    }

    /**
     * Horizontal rows: a label in a 130pt column, a proportional bar, and a right-aligned count
     * and average.
     */
    class AtmosphereBars(
        private val context: Context,
        private val report: ChartTypefaces,
        private val items: List<AtmosphereStats>,
        private val maxCount: Int
    ) : (Canvas, Float, Float, Float) -> Float {

        override fun invoke(canvas: Canvas, x: Float, y: Float, w: Float): Float {
            val paint    = PaintFactory.createAntiAliasedPaint(true)
            val labelW   = 130f
            var rowY     = y

            val sectionTitle = context.getString(R.string.section_atmosphere)

            // Section header; returns the y position below it
            val afterHeader = drawSectionHeader(
                x,
                y,
                w,
                Theme.current.accentColor,
                canvas,
                report.titleTypeface,
                sectionTitle
            )
            // Rows begin below the section header instead of at y.
            rowY = afterHeader

            val barX     = x + labelW + 8f
            // At width 475, the bar is 475 − 130 − 8 − 40 = 297pt, leaving 40pt on the right for
            // the numbers.
            val barW     = w - labelW - 8f - 40f

            items.forEach { stat ->
                val label = "${stat.atmosphere.emoji} ${context.getString(stat.atmosphere.labelRes)}"
                paint.color     = Theme.current.textColor
                paint.textSize  = 9f
                paint.typeface  = report.bodyTypeface
                paint.style     = Paint.Style.FILL
                canvas.drawText(label, x, rowY + paint.textSize, paint)

                // This is a length in points, not a fraction: count 4 of 8 over a 297pt bar gives
                // 148.5pt.
                val ratio     = stat.count.toFloat() / maxCount * barW
                // Full-width track, then the filled part on top
                paint.color = ColorUtils.withAlpha(Theme.current.dividerColor, 80)
                // The track and the fill share the same 10pt band (`rowY` + 3 to `rowY` + 13), so
                // the fill overlays the track exactly.
                canvas.drawRoundRect(RectF(barX, rowY + 3f, barX + barW, rowY + 13f), 2f, 2f, paint)

                paint.color     = Theme.current.accentColor
                canvas.drawRoundRect(RectF(barX, rowY + 3f, barX + ratio, rowY + 13f), 2f, 2f, paint)

                paint.color    = Theme.current.mutedColor
                paint.textSize = 7.5f
                paint.textAlign = Paint.Align.RIGHT
                // `String.format` with no locale uses the device default, so the decimal separator
                // follows it.
                canvas.drawText("${stat.count}× · ⌀${String.format("%.1f", stat.avgIntensity)}", x + w, rowY + 11f, paint)
                paint.textAlign = Paint.Align.LEFT
                // Each row takes a fixed 20pt, so height is 20 × rows plus the header and 4pt.
                rowY += 20f
            }
            return rowY + 4f
        }
    }
}
