/*
 * Draws one of three blocks onto a Canvas, chosen by kind: an atmosphere summary (0), an emotional
 * activation line chart (1), or an agency trend chart (any other kind). Each branch casts the
 * untyped payload and extra fields to the types it expects. The four invoke arguments are the
 * canvas, x, y and width. Every branch returns a Float y where its drawing ends, which a caller
 * can pass back as the next y.
 */
package app.chart

import render.AnimatedContentRenderer
import app.soldanex.StatsUiState
import com.galveren.app.R
import com.galveren.app.core.data.model.Analysis
import com.galveren.app.core.data.model.DreamAtmosphere
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import java.io.Serializable
import java.time.format.DateTimeFormatter

class DreamAtmospherePainter : AnimatedContentRenderer {
    val kind: Int
    val context: Context
    val fonts: ChartTypefaces

    val payload: Any
    val extra: Any

    /**
     * The caller chooses kind and must supply payload and extra of the types that kind's branch
     * casts them to.
     */
    constructor(context: Context, fonts: ChartTypefaces, payload: Serializable, extra: Any, kind: Int) {
        this.kind = kind
        this.context = context
        this.fonts = fonts
        this.payload = payload
        this.extra = extra
    }

    /**
     * Fixes kind to 2, so invoke always takes the agency trend branch, with the date formatter
     * kept in extra.
     */
    constructor(
        state: StatsUiState,
        context: Context,
        fonts: ChartTypefaces,
        trend: DateTimeFormatter,
    ) {
        this.kind = 2
        this.payload = state
        this.context = context
        this.fonts = fonts
        this.extra = trend
    }

    override fun invoke(p1: Any?, p2: Any?, p3: Any?, p4: Any?): Any? {
        return when (kind) {
            0 -> {
                val profile = payload as DreamAtmosphere
                val atmosphere = extra as Analysis
                val canvas = p1 as Canvas
                val x = p2 as Float
                val y = p3 as Float
                val w = p4 as Float
                val p = Paint().apply { isAntiAlias = true }
                var yy = y
                // drawSectionHeader's result becomes the y at which the atmosphere lines start.
                yy = ChartRenderer.drawSectionHeader(
                    x, yy, w, ChartPalette.Shadow, canvas,
                    fonts.regular, context.getString(R.string.chart_atmosphere_section)
                )

                // Primary atmosphere
                p.color = ChartPalette.TextPrimary
                p.textSize = 11.5f
                p.typeface = fonts.regular
                canvas.drawText("${profile.emoji} ${context.getString(profile.labelRes)}", x, yy + p.textSize, p)
                // Dots are drawn at x + 120 and yy + textSize / 2, so yy = 100 gives a baseline of
                // 111.5 and dots at 105.75. A null intensity draws no dots, and yy then advances
                // to 121.5.
                atmosphere.atmospherePrimaryIntensity?.let { intensity ->
                    ChartRenderer.drawDotRating(canvas, x + 120f, yy + p.textSize / 2f, intensity, ChartPalette.Shadow)
                }
                yy += p.textSize + 10f

                // Secondary atmosphere (if detected)
                atmosphere.atmosphereSecondary?.let { secondary ->
                    p.color = ChartPalette.TextSecondary
                    p.textSize = 10.5f
                    p.typeface = fonts.light
                    canvas.drawText("${secondary.emoji} ${context.getString(secondary.labelRes)}", x, yy + p.textSize, p)
                    // Secondary dots are drawn at x + 100 in the Accent color, only when both the
                    // secondary atmosphere and its intensity are non-null. The block then grows by
                    // 18.5.
                    atmosphere.atmosphereSecondaryIntensity?.let { intensity ->
                        ChartRenderer.drawDotRating(canvas, x + 100f, yy + p.textSize / 2f, intensity, ChartPalette.Accent)
                    }
                    yy += p.textSize + 8f
                }
                // With no secondary atmosphere, the result is the y just below the primary line.
                yy
            }
            1 -> {
                @Suppress("UNCHECKED_CAST")
                val values = payload as ArrayList<Float>
                @Suppress("UNCHECKED_CAST")
                val labels = extra as ArrayList<String>
                val canvas = p1 as Canvas
                val x = p2 as Float
                val y = p3 as Float
                val w = p4 as Float
                val yy = ChartRenderer.drawSectionHeader(
                    x, y, w, ChartPalette.Emotional, canvas,
                    fonts.regular, context.getString(R.string.chart_emotional_activation)
                )
                ChartRenderer.drawLineChart(canvas, values, labels, x, yy, w, 60f, ChartPalette.Emotional, 45, fonts.light)
            }
            else -> {
                val state = payload as StatsUiState
                val trend = extra as DateTimeFormatter
                val canvas = p1 as Canvas
                val x = p2 as Float
                var yy = p3 as Float
                // Here p is the width argument, not a Paint.
                val p = p4 as Float
                // With fewer than two trend points, nothing is drawn, not even the header, and p3
                // is returned unchanged.
                if (state.agencyTrend.size >= 2) {
                    yy = ChartRenderer.drawSectionHeader(
                        x, yy, p, ChartPalette.Residual, canvas,
                        fonts.regular, context.getString(R.string.chart_agency_trend)
                    )
                    // Scores are divided by 10, so an avgScore of 7.5 is plotted as 0.75. Labels
                    // come from the same list, so they stay index-aligned with the values.
                    val agency = state.agencyTrend.map { it.avgScore / 10f }
                    val agencyLabels = state.agencyTrend.map { it.date.format(trend) }
                    yy = ChartRenderer.drawLineChart(canvas, agency, agencyLabels, x, yy, p, 70f, ChartPalette.Residual, 40, fonts.light)
                }
                yy
            }
        }
    }

}
