/*
 * Draws parts of a symbol listing, chosen by kind: a rule line with a section header (0), one tag
 * chip (1), or a full SymbolAnalysis entry (2, set by the second constructor). Each branch returns
 * the y where its drawing ends. The color field tints the rule, the header and the chips, while
 * the entry's text uses fixed palette colors.
 */
package app.chart

import render.AnimatedContentRenderer
import app.ui.support.withAlpha
import com.galveren.app.core.data.model.SymbolAnalysis
import android.graphics.Canvas
import android.graphics.Paint

class SymbolPainter : AnimatedContentRenderer {
    val kind: Int
    val data: Any
    val color: Int
    val fonts: ChartTypefaces

    /**
     * data holds the label string, which kinds 0 and 1 cast back to String.
     */
    constructor(label: String, color: Int, fonts: ChartTypefaces, kind: Int) {
        this.kind = kind
        this.data = label
        this.color = color
        this.fonts = fonts
    }

    constructor(fonts: ChartTypefaces, data: SymbolAnalysis, color: Int) {
        this.kind = 2
        this.fonts = fonts
        this.data = data
        this.color = color
    }

    override fun invoke(p1: Any?, p2: Any?, p3: Any?, p4: Any?): Any? {
        return when (kind) {
            0 -> {
                val canvas = p1 as Canvas
                val x = p2 as Float
                val y = p3 as Float
                val label = data as String
                val maxW = p4 as Float
                val p = Paint().apply { isAntiAlias = true; color = this@SymbolPainter.color; strokeWidth = 2f; style = Paint.Style.STROKE }
                // A 32 px stroke line is drawn at y + 2, and the header starts just below it at y
                // + 6. The header's result is returned.
                canvas.drawLine(x, y + 2f, x + 32f, y + 2f, p)
                ChartRenderer.drawSectionHeader(x, y + 6f, maxW, color, canvas, fonts.regular, label)
            }
            1 -> {
                val canvas = p1 as Canvas
                val x = p2 as Float
                val y = p3 as Float
                val tag = data as String
                ChartRenderer.drawLabelChip(canvas, tag, x, y, color.withAlpha(20), color, fonts.regular)
                // Returns a fixed step of 23 below y (9 + 14) without measuring the chip, and p4
                // is ignored.
                y + 9f + 14f
            }
            else -> {
                val canvas = p1 as Canvas
                val x = p2 as Float
                val y = p3 as Float
                val maxW = p4 as Float
                val symbol = data as SymbolAnalysis
                val p = Paint().apply { isAntiAlias = true }
                // Symbol name + evidence chip
                p.color = ChartPalette.TextPrimary
                p.textSize = 11.5f
                p.typeface = fonts.regular
                canvas.drawText(symbol.symbol, x, y + p.textSize, p)
                val symbolTextWidth = p.measureText(symbol.symbol)
                // The chip starts 8 px right of the measured name, so x = 10 with a 40 px name
                // puts it at 58.
                val chipX = x + symbolTextWidth + 8f
                ChartRenderer.drawLabelChip(canvas, symbol.evidence, chipX, y + 2f, color.withAlpha(30), color, fonts.light)
                var yy = y + p.textSize + 6f
                // Primary meaning
                p.color = ChartPalette.TextSecondary
                p.textSize = 10.5f
                p.typeface = fonts.light
                // drawWrappedText gets the first baseline, and its result becomes the running yy.
                yy = ChartRenderer.drawWrappedText(canvas, symbol.primary, p, x, yy + p.textSize, maxW, 1.5238096f)
                yy += 4f
                // Alternatives (horizontal row, smaller)
                if (symbol.alternatives.isNotEmpty()) {
                    p.color = ChartPalette.Accent
                    p.textSize = 9f
                    // At most the first three alternatives are shown, joined by " · ". Indenting
                    // by 6 and narrowing by 6 keeps the right edge at x + maxW.
                    val altText = "Alt: " + symbol.alternatives.take(3).joinToString(" · ")
                    yy = ChartRenderer.drawWrappedText(canvas, altText, p, x + 6f, yy + p.textSize, maxW - 6f, 1.5238096f)
                    yy += 2f
                }
                // Text anchor as a quote, if present
                if (symbol.textAnchor != null) {
                    p.color = ChartPalette.Accent.withAlpha(160)
                    p.textSize = 7.5f
                    // The anchor is drawn in quotes as a single unwrapped line.
                    canvas.drawText("\"${symbol.textAnchor}\"", x + 6f, yy + p.textSize, p)
                    yy += p.textSize + 4f
                }
                // A final 6 px gap follows the entry.
                yy + 6f
            }
        }
    }

}
