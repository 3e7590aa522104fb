/*
 * Draws a quote with ChartRenderer.drawQuote in the light typeface and returns its result. Kind 0
 * quotes an Analysis's coreInsight in the Observer color. Any other kind quotes a plain String in
 * the Body color. p4 is passed as the maximum width.
 */
package app.chart

import render.AnimatedContentRenderer
import android.graphics.Canvas
import com.galveren.app.core.data.model.Analysis

class InsightPainter : AnimatedContentRenderer {
    val kind: Int
    val fonts: ChartTypefaces
    val data: Any

    constructor(data: Any, fonts: ChartTypefaces, kind: Int) {
        this.kind = kind
        this.fonts = fonts
        this.data = data
    }

    override fun invoke(p1: Any?, p2: Any?, p3: Any?, p4: Any?): Any? {
        return when (kind) {
            0 -> {
                val analysis = data as Analysis
                val canvas = p1 as Canvas
                val x = p2 as Float
                val y = p3 as Float
                val maxW = p4 as Float
                // coreInsight must be non-null, or the !! throws a NullPointerException.
                ChartRenderer.drawQuote(x, y, maxW, ChartPalette.Observer, canvas, fonts.light, analysis.coreInsight!!)
            }
            else -> {
                val canvas = p1 as Canvas
                val x = p2 as Float
                val y = p3 as Float
                val insight = data as String
                val maxW = p4 as Float
                ChartRenderer.drawQuote(x, y, maxW, ChartPalette.Body, canvas, fonts.light, insight)
            }
        }
    }

}
