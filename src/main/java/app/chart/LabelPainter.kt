/*
 * Draws one fixed section title chosen by kind and returns the y below it. Most kinds call
 * ChartRenderer.drawSectionHeader with a localized string and a palette color, taking canvas, x, y
 * and width from the four invoke arguments. Kind 5 instead draws a small colon-ended tag line with
 * its own Paint, and kind 12 adds extra space after its header. Any kind outside 0 to 12 falls
 * back to the life signals header.
 */
package app.chart

import render.AnimatedContentRenderer
import com.galveren.app.R
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint

class LabelPainter(
    val context: Context,
    val fonts: ChartTypefaces,
    val kind: Int,
) : AnimatedContentRenderer {
    /**
     * The when is an expression, so each branch's value is what invoke returns. Header branches
     * return drawSectionHeader's result unchanged.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?, p4: Any?): Any? =
        when (kind) {
            0 -> ChartRenderer.drawSectionHeader(
                p2 as Float, p3 as Float, p4 as Float,
                ChartPalette.Emotional, p1 as Canvas, fonts.regular,
                context.getString(R.string.chart_section_emotional)
            )
            1 -> ChartRenderer.drawSectionHeader(
                p2 as Float, p3 as Float, p4 as Float,
                ChartPalette.Gut, p1 as Canvas, fonts.regular,
                context.getString(R.string.chart_section_gut)
            )
            2 -> ChartRenderer.drawSectionHeader(
                p2 as Float, p3 as Float, p4 as Float,
                ChartPalette.Observer, p1 as Canvas, fonts.regular,
                context.getString(R.string.chart_section_observer)
            )
            3 -> ChartRenderer.drawSectionHeader(
                p2 as Float, p3 as Float, p4 as Float,
                ChartPalette.Shadow, p1 as Canvas, fonts.regular,
                context.getString(R.string.chart_section_shadow)
            )
            4 -> ChartRenderer.drawSectionHeader(
                p2 as Float, p3 as Float, p4 as Float,
                ChartPalette.Residual, p1 as Canvas, fonts.regular,
                context.getString(R.string.chart_section_residual)
            )
            // Kind 5 ignores p4 and draws plain 9 px text in the Shadow color instead of a header.
            // It returns the y under the text plus a 6 px gap, so y = 200 gives a baseline of 209
            // and returns 215.
            5 -> {
                val canvas = p1 as Canvas
                val x = p2 as Float; val y = p3 as Float
                val p = Paint().apply { isAntiAlias = true; color = ChartPalette.Shadow
                    textSize = 9f; typeface = fonts.regular }
                // The text is the pre-awakening tag string followed by a colon, with its baseline
                // one text size below y.
                canvas.drawText("${context.getString(R.string.chart_tag_pre_awakening)}:", x, y + p.textSize, p)
                y + p.textSize + 6f
            }
            6 -> ChartRenderer.drawSectionHeader(
                p2 as Float, p3 as Float, p4 as Float,
                ChartPalette.Anchor, p1 as Canvas, fonts.regular,
                context.getString(R.string.chart_section_anchor)
            )
            // Kinds 2, 7 and 9 share the Observer color, and kinds 8 and 11 share Words, so in
            // each group only the string differs.
            7 -> ChartRenderer.drawSectionHeader(
                p2 as Float, p3 as Float, p4 as Float,
                ChartPalette.Observer, p1 as Canvas, fonts.regular,
                context.getString(R.string.chart_section_summary)
            )
            // Kind 8 reuses the your-words string with the literal suffix " — Original" appended.
            8 -> ChartRenderer.drawSectionHeader(
                p2 as Float, p3 as Float, p4 as Float,
                ChartPalette.Words, p1 as Canvas, fonts.regular,
                "${context.getString(R.string.chart_section_your_words)} — Original"
            )
            9 -> ChartRenderer.drawSectionHeader(
                p2 as Float, p3 as Float, p4 as Float,
                ChartPalette.Observer, p1 as Canvas, fonts.regular,
                context.getString(R.string.chart_section_living_intelligence)
            )
            10 -> ChartRenderer.drawSectionHeader(
                p2 as Float, p3 as Float, p4 as Float,
                ChartPalette.Body, p1 as Canvas, fonts.regular,
                context.getString(R.string.chart_section_body_sensation)
            )
            11 -> ChartRenderer.drawSectionHeader(
                p2 as Float, p3 as Float, p4 as Float,
                ChartPalette.Words, p1 as Canvas, fonts.regular,
                context.getString(R.string.chart_section_your_words)
            )
            // Kind 12 leaves 4 extra pixels below the key signals header before returning.
            12 -> {
                val y2 = ChartRenderer.drawSectionHeader(
                    p2 as Float, p3 as Float, p4 as Float,
                    ChartPalette.Emotional, p1 as Canvas, fonts.regular,
                    context.getString(R.string.chart_section_key_signals)
                )
                y2 + 4f
            }
            else -> ChartRenderer.drawSectionHeader(
                p2 as Float, p3 as Float, p4 as Float,
                ChartPalette.Emotional, p1 as Canvas, fonts.regular,
                context.getString(R.string.chart_section_life_signals)
            )
        }
}
