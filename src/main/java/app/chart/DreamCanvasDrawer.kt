/*
 * Draws one section of a dream report onto an Android Canvas, choosing the layout from a kind code
 * fixed by whichever constructor was used. Callers invoke the object as a four-argument function
 * with the canvas, x, top y and available width. It returns the y just below the drawn content, so
 * several drawers can be stacked one after another. Chip, text, chart, ring and bar primitives
 * come from ChartRenderer, colours from ChartPalette, and all visible strings from Android
 * resources through the captured context.
 */
package app.chart

import android.content.Context
import android.graphics.Canvas
import android.graphics.DashPathEffect
import android.graphics.Paint
import android.graphics.RectF
import app.ui.support.ColorAlpha as ColorUtils
import com.galveren.app.R
import com.galveren.app.core.data.model.Dream
import com.galveren.app.core.data.model.DreamEnrichment
import com.galveren.app.core.data.model.DreamHealthScore
import com.galveren.app.core.data.model.EmotionalEcho
import kotlin.math.roundToInt

/**
 * Canvas drawers for the sections of a dream report.
 * Each variant captures its typefaces, context and data, draws at the given x/y within the given width
 * and returns the y position below what it drew.
 */
class DreamCanvasDrawer private constructor(
    @JvmField val kind: Int,
    @JvmField val typefaces: ChartTypefaces,
    @JvmField val context: Context,
    @JvmField val data: Any,
) : Function4<Any?, Any?, Any?, Any?, Any?> {

    /**
     * Each public constructor fixes the kind code that invoke switches on: a Dream gives 0, an
     * enrichment 1, an emotional echo 2, a health score 3 and a list 4. The list kind has no
     * branch of its own and is handled by the else branch.
     */
    constructor(typefaces: ChartTypefaces, context: Context, dream: Dream) : this(0, typefaces, context, dream)

    constructor(typefaces: ChartTypefaces, context: Context, items: ArrayList<*>) : this(4, typefaces, context, items)

    constructor(context: Context, typefaces: ChartTypefaces, dhs: DreamHealthScore) : this(3, typefaces, context, dhs)

    constructor(enrichment: DreamEnrichment, context: Context, typefaces: ChartTypefaces) : this(1, typefaces, context, enrichment)

    constructor(echo: EmotionalEcho, typefaces: ChartTypefaces, context: Context) : this(2, typefaces, context, echo)

    /**
     * The arguments arrive untyped because the class implements Function4 over Any?. Every branch
     * casts them to Canvas and three Floats, so any other types throw ClassCastException, and a
     * primitive Float must be passed for each position. The value returned is the next free y as a
     * Float.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?, p4: Any?): Any? {
        return when (kind) {
            // Dream header: title, mood and tag chips, then emotion chips
            0 -> {
                val tf = typefaces
                val d = data as Dream
                val ctx = context
                val canvas = p1 as Canvas
                val x = p2 as Float
                val y = p3 as Float
                val w = p4 as Float
                val paint = Paint().apply { isAntiAlias = true }
                paint.color = ChartPalette.textPrimary
                paint.textSize = 32f
                paint.typeface = tf.labelTypeface
                // A blank or whitespace-only title falls back to the localized untitled string.
                val title = d.title.ifBlank { ctx.getString(R.string.dream_untitled) }
                // With y = 100 the title baseline is drawn at 136, the chip row sits at 150, and
                // the row is treated as ending at 159.
                val titleY = y + 32f
                canvas.drawText(title, x, titleY + 4f, paint)
                val chipY = titleY + 18f
                val mood = d.mood
                // The value drawLabelChip returns is used as the chip's width, so the next chip
                // starts 6 units after the mood chip. Without a mood, the tags start at x.
                var xCr = if (mood != null) {
                    ChartRenderer.drawLabelChip(canvas, mood.emoji + " " + ctx.getString(mood.labelRes), x, chipY, ColorUtils.withAlpha(ChartPalette.accentPrimary, 30), ChartPalette.accentPrimary, tf.bodyTypeface) + 6f + x
                } else {
                    x
                }
                for (tag in d.tags.take(6)) {
                    // Only a chip's start position is checked, so a chip that starts just inside
                    // the limit can still reach past x + w. At most six tags are considered.
                    if (xCr > x + w - 40f) break
                    val tagW = ChartRenderer.drawLabelChip(canvas, tag, xCr, chipY, ColorUtils.withAlpha(ChartPalette.accentSecondary, 25), ChartPalette.textSecondary, tf.bodyTypeface)
                    xCr += tagW + 4f
                }
                val rowEnd = chipY + 9f
                // Continuing the y = 100 example, emotion chips sit at 167 and the method returns
                // 186. With no emotions it returns 169.
                if (d.emotions.isNotEmpty()) {
                    val emotionY = rowEnd + 8f
                    var ex = x
                    for (emotion in d.emotions.take(8)) {
                        if (ex > x + w - 50f) break
                        val eW = ChartRenderer.drawLabelChip(canvas, emotion, ex, emotionY, ColorUtils.withAlpha(ChartPalette.emotionAccent, 25), ChartPalette.emotionAccent, tf.bodyTypeface)
                        ex += eW + 4f
                    }
                    emotionY + 9f + 10f
                } else {
                    rowEnd + 10f
                }
            }
            // Enrichment panel: emotion chips, then symbols, figures and locations as wrapped text
            1 -> {
                val enrichment = data as DreamEnrichment
                val ctx = context
                val tf = typefaces
                val canvas = p1 as Canvas
                val x = p2 as Float
                var y = p3 as Float
                val contentW = p4 as Float
                val paint = Paint().apply { isAntiAlias = true }
                paint.textSize = 9f
                paint.typeface = tf.bodyTypeface
                // Moves y down by one text size so the first label's baseline sits inside the
                // block rather than above y.
                y += paint.textSize
                if (enrichment.emotions.isNotEmpty()) {
                    paint.color = ChartPalette.textMuted
                    canvas.drawText(ctx.getString(R.string.dream_enrichment_emotions) + ":", x, y, paint)
                    // Emotion chips start 58 units right of the label, the same indent used for
                    // the symbol, figure and location values below.
                    var ex = x + 58f
                    for (emo in enrichment.emotions.take(8)) {
                        if (ex > x + contentW - 30f) break
                        // A label reads like "fear (7)", built from the category and intensity as
                        // they are stored.
                        val label = emo.category + " (" + emo.intensity + ")"
                        // The chip is placed relative to the label's baseline, raised by the text
                        // size less 2, so chip and label share a row.
                        val chipW = ChartRenderer.drawLabelChip(canvas, label, ex, y - paint.textSize + 2f, ColorUtils.withAlpha(ChartPalette.accentTertiary, 30), ChartPalette.accentTertiary, tf.bodyTypeface)
                        ex += chipW + 4f
                    }
                    // A fixed step is used here because chips do not wrap, unlike the three text
                    // rows below.
                    y += paint.textSize + 8f
                }
                if (enrichment.symbols.isNotEmpty()) {
                    paint.color = ChartPalette.textMuted
                    canvas.drawText(ctx.getString(R.string.dream_enrichment_symbols) + ":", x, y, paint)
                    paint.color = ChartPalette.textSecondary
                    val symText = enrichment.symbols.take(6).joinToString("  \u2022  ", transform = { it.name })
                    // drawWrappedText returns the y after the wrapped text. Adding 4 gives the gap
                    // before the next row, and each absent category leaves no gap at all.
                    y = ChartRenderer.drawWrappedText(canvas, symText, paint, x + 58f, y, contentW - 58f, 1.5238096f) + 4f
                }
                if (enrichment.figures.isNotEmpty()) {
                    paint.color = ChartPalette.textMuted
                    canvas.drawText(ctx.getString(R.string.dream_enrichment_figures) + ":", x, y, paint)
                    paint.color = ChartPalette.textSecondary
                    val figText = enrichment.figures.take(5).joinToString(", ", transform = { it.label })
                    y = ChartRenderer.drawWrappedText(canvas, figText, paint, x + 58f, y, contentW - 58f, 1.5238096f) + 4f
                }
                if (enrichment.locations.isNotEmpty()) {
                    paint.color = ChartPalette.textMuted
                    canvas.drawText(ctx.getString(R.string.dream_enrichment_locations) + ":", x, y, paint)
                    paint.color = ChartPalette.textSecondary
                    val locText = enrichment.locations.take(4).joinToString(", ", transform = { it.description })
                    y = ChartRenderer.drawWrappedText(canvas, locText, paint, x + 58f, y, contentW - 58f, 1.5238096f) + 4f
                }
                y
            }
            // Emotional echo: load line chart with stress peak marker, then summary lines
            2 -> {
                val echo = data as EmotionalEcho
                val tf = typefaces
                val ctx = context
                val canvas = p1 as Canvas
                val x = p2 as Float
                val y = p3 as Float
                val contentW = p4 as Float
                val labelTitleTypeface = tf.bodyTypeface
                val chartH = 80f
                var cyCr: Float
                // With no segments the chart is skipped, but y + 100 is still reserved, the same
                // as chartBottom + 20 when a chart is drawn. The summary lines therefore start at
                // the same height either way.
                if (echo.segments.isEmpty()) {
                    cyCr = y + chartH + 20f
                } else {
                    // The stress peak's segmentIndex is later used as a position in this sorted
                    // list, not in echo.segments.
                    val sortedSegs = echo.segments.sortedWith(CountComparator(0))
                    // Loads are divided by 10, so a load of 7 is passed to drawLineChart as 0.7,
                    // matching the 0 to 10 axis labels.
                    val vals = sortedSegs.map { it.emotionalLoad / 10f }
                    val labels = sortedSegs.map { seg ->
                        val label = seg.label
                        // Labels over eight characters are cut to six plus "..", so "Awakening"
                        // becomes "Awaken..". Exactly eight characters are kept whole.
                        if (label.length > 8) label.take(6) + ".." else label
                    }
                    val gridPaint = Paint().apply { isAntiAlias = true }
                    gridPaint.color = ChartPalette.textMuted
                    gridPaint.textSize = 7.5f
                    gridPaint.typeface = labelTitleTypeface
                    // The axis numbers sit in the 14-unit strip left of the plot. The dashed line
                    // at midY marks the value 5.
                    canvas.drawText("10", x, y + 4f, gridPaint)
                    val midY = y + chartH / 2f
                    canvas.drawText("5", x, midY + 2f, gridPaint)
                    val chartBottom = y + chartH
                    canvas.drawText("0", x, chartBottom + 2f, gridPaint)
                    val plotX = x + 14f
                    val plotW = contentW - 14f
                    val dashP = Paint().apply { isAntiAlias = true }
                    dashP.color = ColorUtils.withAlpha(ChartPalette.warning, 80)
                    dashP.strokeWidth = 0.5f
                    dashP.style = Paint.Style.STROKE
                    dashP.pathEffect = DashPathEffect(floatArrayOf(4f, 4f), 0f)
                    canvas.drawLine(plotX, midY, plotX + plotW, midY, dashP)
                    ChartRenderer.drawLineChart(canvas, vals, labels, plotX, y, plotW, chartH, ChartPalette.accentTertiary, 50, labelTitleTypeface)
                    val sp = echo.stressPeak
                    // The marker is drawn only when the index falls inside the segment list.
                    // Otherwise the peak still appears in the text lines below.
                    if (sp != null && sp.segmentIndex < sortedSegs.size) {
                        // maxOf keeps a single segment from dividing by zero. With plotW = 186 and
                        // five segments, stepX is 46.5, so index 2 lands 93 units right of plotX.
                        val stepX = plotW / maxOf(sortedSegs.size - 1, 1)
                        val dotX = sp.segmentIndex * stepX + plotX
                        // An intensity of 7 puts the dot 56 units above chartBottom. Values
                        // outside 0 to 10 are clamped to the bottom or top edge.
                        val dotY = chartBottom - (sp.intensity / 10f).coerceIn(0f, 1f) * chartH
                        val dotPaint = Paint().apply { isAntiAlias = true }
                        dotPaint.color = ChartPalette.danger
                        dotPaint.style = Paint.Style.FILL
                        canvas.drawCircle(dotX, dotY, 4f, dotPaint)
                        dotPaint.color = ChartPalette.danger
                        dotPaint.textSize = 7.5f
                        dotPaint.textAlign = Paint.Align.CENTER
                        canvas.drawText("\u26a1", dotX, dotY - 6f, dotPaint)
                        // Alignment is restored to LEFT after the symbol is drawn centred.
                        dotPaint.textAlign = Paint.Align.LEFT
                    }
                    cyCr = chartBottom + 20f
                }
                val metricPaint = Paint().apply { isAntiAlias = true }
                metricPaint.textSize = 9f
                metricPaint.typeface = tf.bodyTypeface
                val peak = echo.stressPeak
                val resilience = echo.resilience
                // listOfNotNull drops the peak and resilience lines when those fields are null.
                // The overall arc line is always present.
                val lines = listOfNotNull(
                    peak?.let { ctx.getString(R.string.dream_echo_stress_peak) + ": " + it.label + " (" + it.intensity.roundToInt() + "/10)" },
                    resilience?.let { ctx.getString(R.string.dream_echo_resilience) + ": " + it.description },
                    ctx.getString(R.string.dream_echo_overall_arc) + ": " + echo.overallArc,
                )
                for (ln in lines) {
                    metricPaint.color = ChartPalette.textSecondary
                    // Each line's baseline is one text size below the running y, and each wrapped
                    // line block advances cyCr by its height plus 4.
                    cyCr = ChartRenderer.drawWrappedText(canvas, ln, metricPaint, x, cyCr + metricPaint.textSize, contentW, 1.5238096f) + 4f
                }
                cyCr
            }
            // Dream health score: score ring beside the four sub-score bars
            3 -> {
                val ctx = context
                val tf = typefaces
                val dhs = data as DreamHealthScore
                val canvas = p1 as Canvas
                val x = p2 as Float
                val y = p3 as Float
                val contentW = p4 as Float
                val paint = Paint().apply { isAntiAlias = true }
                // drawSectionHeader's result is used as the y below the header, and both the ring
                // and the bar column are placed from it.
                val csCr = ChartRenderer.drawSectionHeader(x, y, contentW, ChartPalette.accentPrimary, canvas, tf.titleTypeface, ctx.getString(R.string.dream_health_score_title).toString())
                // The ring has radius 36, so its left edge is at x + 4 and its top at csCr + 4.
                val centerX = x + 36f + 4f
                val centerY = csCr + 36f + 4f
                val dhsScore = dhs.total.roundToInt()
                val ringPaint = Paint().apply { isAntiAlias = true }
                ringPaint.color = ChartPalette.border
                ringPaint.style = Paint.Style.STROKE
                ringPaint.strokeWidth = 6f
                ringPaint.strokeCap = Paint.Cap.ROUND
                canvas.drawCircle(centerX, centerY, 36f, ringPaint)
                // The colour bands are 75 and up for success, 50 to 74 for warning, and below 50
                // for danger. For example, 82 is green and 60 is amber.
                ringPaint.color = if (dhsScore >= 75) ChartPalette.success else if (dhsScore >= 50) ChartPalette.warning else ChartPalette.danger
                val radarBottom = 36f + centerY
                // The arc starts at the top (-90°) and sweeps 3.6° per point, so a score of 82
                // draws 295.2°.
                canvas.drawArc(RectF(centerX - 36f, centerY - 36f, centerX + 36f, radarBottom), -90f, dhsScore * 360f / 100f, false, ringPaint)
                ringPaint.style = Paint.Style.FILL
                ringPaint.color = ChartPalette.textPrimary
                ringPaint.textSize = 18f
                ringPaint.textAlign = Paint.Align.CENTER
                ringPaint.typeface = tf.labelTypeface
                canvas.drawText(dhsScore.toString(), centerX, centerY + 6f, ringPaint)
                ringPaint.textSize = 9f
                ringPaint.color = ChartPalette.textMuted
                ringPaint.typeface = tf.bodyTypeface
                canvas.drawText("DHS", centerX, radarBottom + 14f, ringPaint)
                ringPaint.textAlign = Paint.Align.LEFT
                // The bar column begins 20 units past the 72-unit ring area.
                val summaryX = x + 72f + 20f
                val summaryW = contentW - 72f - 24f
                // Sub-scores are turned into fractions for drawProgressBar and back into
                // percentages for the text beside each bar.
                val subScores = listOf(
                    Triple(ctx.getString(R.string.dream_health_agency), dhs.agency / 100f, ChartPalette.accentPrimary),
                    Triple(ctx.getString(R.string.dream_health_reflection), dhs.reflectionDepth / 100f, ChartPalette.accentSecondary),
                    Triple(ctx.getString(R.string.dream_health_integration), dhs.integrationRate / 100f, ChartPalette.accentTertiary),
                    Triple(ctx.getString(R.string.dream_health_recall), dhs.recallConsistency / 100f, ChartPalette.accentQuaternary),
                )
                var scoreY = csCr + 8f
                for ((label, score, color) in subScores) {
                    paint.color = ChartPalette.textSecondary
                    paint.textSize = 9f
                    paint.typeface = tf.bodyTypeface
                    canvas.drawText(label, summaryX, scoreY + paint.textSize, paint)
                    val barY = scoreY + paint.textSize + 4f
                    ChartRenderer.drawProgressBar(canvas, summaryX, barY, summaryW, score, color)
                    paint.color = ChartPalette.textMuted
                    paint.textSize = 7.5f
                    canvas.drawText("${(score * 100).roundToInt()}%", summaryX + summaryW + 4f, barY + 5f, paint)
                    // Each row uses 27 units: the label baseline at scoreY + 9, the bar at scoreY
                    // + 13, and the next row 14 units below the bar.
                    scoreY = barY + 14f
                }
                // The section ends below whichever column is taller. For example, the ring ends at
                // csCr + 96 and four bar rows at csCr + 120, so csCr + 120 is returned.
                maxOf(radarBottom + 20f, scoreY + 4f)
            }
            else -> {
                val canvas = p1 as Canvas
                val x = p2 as Float
                val y = p3 as Float
                val contentW = p4 as Float
                val ctx = context
                val items = data as ArrayList<*>
                val tf = typefaces
                // The list is cast to ArrayList<BarItem> without its elements being checked. The y
                // that drawBarList returns becomes this drawer's result.
                ChartRenderer.drawBarList(canvas, ctx, items as ArrayList<BarItem>, x, y, contentW, 10, tf.bodyTypeface)
            }
        }
    }
}
