/*
 * Draws one section of a chart export onto an Android Canvas, choosing the section by the integer
 * kind. The instance is itself a function (canvas, left, y, w) -> Float, so a caller can stack
 * sections by passing each returned Y into the next call. Every branch reads its data from the
 * shared StatsUiState and most start with ChartRenderer.drawSectionHeader, whose returned Y
 * becomes the top of the body. The alchemical phases, tags, mood and method sections draw nothing
 * and return the incoming y when their list is empty.
 */
package app.chart

import app.ui.support.ColorAlpha as ColorUtils
import app.soldanex.StatsUiState
import com.galveren.app.R
import com.galveren.app.core.data.model.AnalysisType
import com.galveren.app.feature.aether.DreamTagRegistry
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import java.time.DayOfWeek
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import kotlin.math.cos
import kotlin.math.roundToInt
import kotlin.math.sin

/**
 * Zeichnet einen einzelnen Abschnitt des PDF-Exports; [kind] wählt den Abschnitt.
 * Aufruf mit (canvas, left, y, w), Rückgabe ist die Y-Position unter dem Abschnitt.
 */
internal class ChartSectionRenderer(
    val context: Context,
    val fonts: ChartTypefaces,
    val state: StatsUiState,
    val kind: Int
) : (Canvas, Float, Float, Float) -> Float {

    /**
     * Fixes kind at 8, which no explicit branch matches, so this constructor always yields the
     * category radar.
     */
    constructor(state: StatsUiState, fonts: ChartTypefaces, context: Context) : this(context, fonts, state, 8)

    /**
     * Differs from the primary constructor only in parameter order; all values are passed through
     * unchanged.
     */
    constructor(state: StatsUiState, context: Context, fonts: ChartTypefaces, kind: Int) : this(context, fonts, state, kind)

    /**
     * Any kind outside 0..7, including 8 or a negative value, falls through to the category radar.
     */
    override fun invoke(canvas: Canvas, left: Float, y: Float, w: Float): Float = when (kind) {
        0 -> drawTopSymbols(canvas, left, y, w)
        1 -> drawAlchemicalPhases(canvas, left, y, w)
        2 -> drawTopTagsCanvas(canvas, left, y, w)
        3 -> drawActivityHeatmapCanvas(canvas, left, y, w)
        4 -> drawInsights(canvas, left, y, w)
        5 -> drawMoodDistributionCanvas(canvas, left, y, w)
        6 -> drawLichtSchattenAndIntegration(canvas, left, y, w)
        7 -> drawMethodResonance(canvas, left, y, w)
        else -> drawCategoryRadar(canvas, left, y, w)
    }

    /**
     * Top-10 Symbole in zwei Spalten.
     */
    private fun drawTopSymbols(
        canvas: Canvas, left: Float, y: Float, w: Float
    ): Float {
        // A single Paint serves every text in the loop, so color, size and typeface are set again
        // before each drawText; otherwise the previous text's settings would leak into the next.
        val paint = Paint().apply { isAntiAlias = true }

        val symLabel = context.getString(R.string.chart_top_symbols)
        val curY = ChartRenderer.drawSectionHeader(left, y, w, ChartPalette.GOLD, canvas, fonts.sans, symLabel)

        // Takes the first ten entries in the order symbolStats already has; this method does not
        // re-sort them.
        val top10 = state.symbolStats.take(10)
        // Two columns with an 8-unit gap between them, e.g. w = 400 gives colW = 196.
        val colW = (w - 8f) / 2
        val rowH = 32f

        top10.forEachIndexed { i, s ->
            val col = i % 2
            // Entries fill rows pairwise: i = 0 and 1 share row 0, and i = 5 lands in column 1 of
            // row 2.
            val row = i / 2
            val x = left + col * (colW + 8f)
            val ry = curY + row * rowH

            paint.color = ChartPalette.TEXT_TERTIARY
            paint.textSize = 7.5f
            paint.typeface = fonts.serif
            canvas.drawText("${i + 1}.", x, ry + paint.textSize, paint)

            paint.color = ChartPalette.TEXT_PRIMARY
            paint.textSize = 9f
            paint.typeface = fonts.sans
            // Names longer than 16 characters become 13 characters plus an ellipsis; names of 16
            // or fewer stay whole.
            val label = if (s.symbol.length > 16) s.symbol.take(13) + "…" else s.symbol
            canvas.drawText(label, x + 10f, ry + paint.textSize, paint)

            paint.color = ChartPalette.ACCENT
            paint.textSize = 7.5f
            paint.typeface = fonts.serif
            // The count sits on a second baseline at ry + 20, under the name, inside the 32-unit
            // row.
            canvas.drawText("${s.count}×", x + 10f, ry + 20f, paint)
        }
        // Integer division rounds the row count up before scaling: 7 symbols give (7+1)/2 = 4
        // rows, so 128 + curY + 4; an empty list returns curY + 4.
        return (top10.size + 1) / 2 * rowH + curY + 4f
    }

    /**
     * Alchemische Phasen als gestapelter Balken.
     */
    private fun drawAlchemicalPhases(
        canvas: Canvas, left: Float, y: Float, w: Float
    ): Float {
        var curY = y
        // Without phases, neither header nor bar is drawn and y is returned.
        if (state.alchemicalPhases.isNotEmpty()) {
            val phaseLabel = context.getString(R.string.chart_alchemical_phases)
            curY = ChartRenderer.drawSectionHeader(left, curY, w, ChartPalette.PHASE_MATER, canvas, fonts.sans, phaseLabel)
            // Sorting by enum ordinal keeps segments in the phase order no matter how the state
            // lists them.
            val segments = state.alchemicalPhases.sortedBy { it.phase.ordinal }.map {
                StackedSegment(context.getString(it.phase.labelRes), it.phase.emoji, it.percentage, it.phase.color.toInt())
            }
            curY = ChartRenderer.drawStackedBar(canvas, segments, left, curY, w, barHeight = 16f, fontBody = fonts.serif)
        }
        return curY
    }

    /**
     * Traum-Tags als Tag-Cloud (Pills im Fließlayout), Schriftgröße nach relativer Häufigkeit.
     */
    private fun drawTopTagsCanvas(
        canvas: Canvas, left: Float, y: Float, w: Float
    ): Float {
        var curY = y
        if (state.tagDistribution.isNotEmpty()) {
            val tagTitle = context.getString(R.string.chart_top_tags)
            curY = ChartRenderer.drawSectionHeader(left, curY, w, ChartPalette.GOLD, canvas, fonts.sans, tagTitle)
            // The largest count normalizes weights, so the most frequent tag gets weight 1.0; the
            // 1f fallback only applies to an empty list.
            val max = state.tagDistribution.maxOfOrNull { it.count }?.toFloat() ?: 1f
            // Keeps the 30 most frequent tags, but the loop below draws only the first 24.
            val items = state.tagDistribution
                .sortedByDescending { it.count }.take(30)
                .map { TagCloudItem(it.tag, it.count / max) }
            val font = fonts.serif
            if (items.isNotEmpty()) {
                val paint = Paint().apply { isAntiAlias = true }
                paint.style = android.graphics.Paint.Style.FILL
                paint.typeface = font
                var x = left
                for (item in items.take(24)) {
                    // Font size is 9 plus 3.5 times the weight, capped at 11.5: weight 1.0 gives
                    // 12.5, capped to 11.5, and weight 0.5 gives 10.75.
                    paint.textSize = (item.weight * 3.5f + 9f).coerceAtMost(11.5f)
                    // Pill width is the measured text plus 6 units of padding on each side.
                    val pillW = 2 * 6f + paint.measureText(item.text)
                    // Zeilenumbruch, wenn die Pill nicht mehr in die Breite passt
                    if (x + pillW > left + w) {
                        // Rows are 18 units tall and x returns to the left edge for the new row.
                        curY += 18f
                        x = left
                    }
                    paint.color = ColorUtils.withAlpha(ChartPalette.ACCENT, 28)
                    val rowBottom = 18f + curY
                    // The pill spans curY to curY + 15, leaving 3 units between rows; the text
                    // baseline sits at curY + 12.
                    canvas.drawRoundRect(RectF(x, curY, x + pillW, rowBottom - 3f), 6f, 6f, paint)
                    paint.color = ChartPalette.TEXT_SECONDARY
                    canvas.drawText(item.text, x + 6f, rowBottom - 6f, paint)
                    // Pills are separated horizontally by 4 units.
                    x += pillW + 4f
                }
                // Moves below the last row of pills and adds 8 units of spacing.
                curY = curY + 18f + 8f
            }
        }
        return curY
    }

    /**
     * 12-Wochen Aktivitäts-Heatmap: 12 Spalten (Wochen) × 7 Zeilen (Mo→So).
     * Leere Tage in Trennerfarbe (alpha=80), sonst alpha = 255 × (0.2 + 0.8 × count/max).
     */
    private fun drawActivityHeatmapCanvas(
        canvas: Canvas, left: Float, y: Float, w: Float
    ): Float {
        val heatmapTitle = context.getString(R.string.chart_activity_heatmap)
        val curY = ChartRenderer.drawSectionHeader(left, y, w, ChartPalette.ACCENT, canvas, fonts.sans, heatmapTitle)
        val activityMap = state.activityMap
        val heatY = curY + 10f
        val font = fonts.serif
        // Twelve week columns share the width left after a 20-unit gutter for day labels: w = 400
        // gives cellSize ≈ 31.67, and cellInner leaves a 2-unit gap.
        val cellSize = (w - 20f) / 12
        val cellInner = cellSize - 2f
        // Clamping the maximum to at least 1 keeps the division below defined when the map is
        // empty or holds no positive count.
        val maxActivity = activityMap.values.maxOrNull().let { if (it == null || it < 1) 1 else it }

        val today = LocalDate.now()
        // Steps back 11 weeks and then to that week's Monday, so the grid runs from that Monday
        // through the current week: if today is a Wednesday, the start lies 79 days back.
        val startOfWeek = today.minusWeeks(12 - 1L).with(DayOfWeek.MONDAY)

        val paint = Paint().apply { isAntiAlias = true }

        // Draw day labels
        val dayLabels = listOf("Mo", "", "Mi", "", "Fr", "", "So")
        paint.color = ChartPalette.TEXT_TERTIARY
        paint.textSize = 7.5f
        paint.typeface = font
        // Empty label entries are skipped, so only the Mo, Mi, Fr and So rows are labeled.
        for (i in 0 until 7) {
            if (dayLabels[i].isNotEmpty()) {
                // The label baseline sits near the bottom of its row's cell so it lines up with
                // the squares.
                canvas.drawText(dayLabels[i], left, heatY + i * cellSize + cellInner - 1f, paint)
            }
        }

        for (week in 0 until 12) {
            for (day in 0 until 7) {
                val date = startOfWeek.plusWeeks(week.toLong()).plusDays(day.toLong())
                // Days of the current week that lie after today get no cell at all, not even the
                // empty color.
                if (date.isAfter(today)) continue
                // activityMap is keyed by LocalDate, and a date without an entry counts as zero.
                val count = activityMap[date] ?: 0
                val cx = left + 20f + week * cellSize
                val cy = heatY + day * cellSize
                val intensity = if (count == 0) ColorUtils.withAlpha(ChartPalette.DIVIDER, 80) else {
                    // Alpha ranges from 51 to 255: a count of 3 with a maximum of 6 gives 0.2 +
                    // 0.4 = 0.6, so alpha is 153.
                    val alpha = (0.2f + 0.8f * (count.toFloat() / maxActivity)).let { (it * 255).toInt() }
                    ColorUtils.withAlpha(ChartPalette.ACCENT, alpha)
                }
                paint.color = intensity
                paint.style = android.graphics.Paint.Style.FILL
                canvas.drawRoundRect(
                    RectF(cx, cy, cx + cellInner, cy + cellInner), 2f, 2f, paint
                )
            }
        }

        // Month labels
        val monthFmt = DateTimeFormatter.ofPattern("MMM")
        // Starting at -1 ensures the first column always gets a month label; later columns get one
        // only when their Monday falls in a new month.
        var lastMonth = -1
        for (week in 0 until 12) {
            val date = startOfWeek.plusWeeks(week.toLong())
            if (date.monthValue != lastMonth) {
                lastMonth = date.monthValue
                paint.color = ChartPalette.TEXT_TERTIARY
                paint.textSize = 7.5f
                // Month names, formatted with the default locale, sit just above the grid inside
                // the 10-unit gap after the header.
                canvas.drawText(date.format(monthFmt), left + 20f + week * cellSize, heatY - 2f, paint)
            }
        }
        // The section ends after seven rows of cells plus 10 units of margin.
        return heatY + 7 * cellSize + 10f
    }

    /**
     * Bis zu 4 Insight-Karten mit Akzent-Linie, Titel und umbrochenem Text.
     */
    private fun drawInsights(
        canvas: Canvas, left: Float, y: Float, w: Float
    ): Float {
        val paint = Paint().apply { isAntiAlias = true }
        val insTitle = context.getString(R.string.chart_top_insights)
        var curY = ChartRenderer.drawSectionHeader(left, y, w, ChartPalette.PHASE_MATER, canvas, fonts.sans, insTitle)
        // Shows at most four insights, in state order.
        state.insights.take(4).forEach { insight ->
            val body = try {
                // If the body resource or its format arguments fail, the body becomes empty and
                // the card shows only its title line.
                context.getString(insight.bodyRes, *insight.bodyArgs)
            } catch (_: Exception) {
                ""
            }

            // Accent-Linie links
            paint.color = insight.accentColor.toInt()
            paint.style = android.graphics.Paint.Style.FILL
            // The accent bar has a fixed height of 28 from the card top, however long the body
            // wraps.
            canvas.drawRoundRect(
                RectF(left, curY, left + 2f, curY + 28f),
                1f, 1f, paint
            )

            // Icon + Titel
            paint.color = ChartPalette.TEXT_PRIMARY
            paint.textSize = 11.5f
            paint.typeface = fonts.sans
            paint.style = android.graphics.Paint.Style.FILL
            canvas.drawText("${insight.icon} ${context.getString(insight.titleRes)}", left + 8f, curY + paint.textSize, paint)
            // Advances by the title size plus 4, i.e. 15.5 units.
            curY += paint.textSize + 4f

            if (body.isNotBlank()) {
                paint.color = ChartPalette.TEXT_SECONDARY
                paint.textSize = 10.5f
                paint.typeface = fonts.serif
                // The text is indented by 8, so its width shrinks by 8; the line-height factor is
                // 1.6 / 1.05 ≈ 1.52, and the returned Y continues the layout.
                curY = ChartRenderer.drawWrappedText(canvas, body, paint, left + 8f, curY + paint.textSize, w - 8f, 1.6f / 1.05f)
            }
            // Leaves 12 units between cards.
            curY += 12f
        }
        return curY
    }

    /**
     * Stimmungsverteilung als horizontale Bar-Liste, sortiert nach Count absteigend.
     * Jede Zeile: "{emoji} {label}".
     */
    private fun drawMoodDistributionCanvas(
        canvas: Canvas, left: Float, y: Float, w: Float
    ): Float {
        // An empty distribution draws nothing, not even the header.
        if (state.moodDistribution.isEmpty()) return y
        val moodPaint = Paint().apply { isAntiAlias = true }
        val moodTitle = context.getString(R.string.chart_mood_distribution)
        val curY = ChartRenderer.drawSectionHeader(left, y, w, ChartPalette.GOLD, canvas, fonts.sans, moodTitle)
        val items = state.moodDistribution
            .sortedByDescending { it.count }
            .map { md ->
                val emoji = md.mood.emoji
                val label = context.getString(md.mood.labelRes)
                BarItem("$emoji $label", md.percentage, md.count, ChartPalette.GOLD)
            }
        // Because items are sorted by count first, the seven-item limit keeps the most frequent
        // moods.
        return ChartRenderer.drawBarList(canvas, context, ArrayList(items), left, curY, w, maxItems = 7, fontBody = fonts.serif)
    }

    /**
     * Licht/Schatten als gestapelter Balken, darunter die Schatten-Integrationsrate.
     */
    private fun drawLichtSchattenAndIntegration(
        canvas: Canvas, left: Float, y: Float, w: Float
    ): Float {
        val paint = Paint().apply { isAntiAlias = true }

        val title = context.getString(R.string.chart_licht_schatten)
        val headerY = ChartRenderer.drawSectionHeader(left, y, w, ChartPalette.LICHT, canvas, fonts.sans, title)
        val lichtSchatten = state.lichtSchatten
        val segs = listOf(
            StackedSegment(context.getString(R.string.chart_licht), "☀️", lichtSchatten.lichtScore, ChartPalette.LICHT),
            StackedSegment(context.getString(R.string.chart_schatten), "🌑", lichtSchatten.schattenScore, ChartPalette.SAGE_DARK)
        )
        // The light/shadow bar is always drawn, followed by 10 units of spacing.
        var curY = ChartRenderer.drawStackedBar(canvas, segs, left, headerY, w, barHeight = 14f, fontBody = fonts.serif) + 10f

        // The integration line and progress bar appear only when shadowIntegration is present.
        state.shadowIntegration?.let { si ->
            // Label + Prozent
            paint.color = ChartPalette.TEXT_TERTIARY
            paint.textSize = 9f
            paint.typeface = fonts.serif
            canvas.drawText(
                context.getString(R.string.chart_stat_integration_rate) + ": " +
                        "${(si.integrationRate * 100).roundToInt()}%",
                left, curY + paint.textSize, paint
            )
            curY += paint.textSize + 6f

            // The progress bar takes the same fraction, not the percentage.
            ChartRenderer.drawProgressBar(canvas, left, curY, w, si.integrationRate, ChartPalette.INTEGRATION)
            curY += 12f
        }
        return curY
    }

    /**
     * Resonanz der Deutungsansätze als Bar-Liste mit Emoji und Farbe je Methode.
     */
    private fun drawMethodResonance(
        canvas: Canvas, left: Float, y: Float, w: Float
    ): Float {
        if (state.methodResonance.isEmpty()) return y
        val methodTitle = context.getString(R.string.chart_method_resonance)
        val curY = ChartRenderer.drawSectionHeader(left, y, w, ChartPalette.SAGE_DARK, canvas, fonts.sans, methodTitle)

        // GENERAL and GENERAL_SHORT share the same emoji and color; a type missing from either map
        // gets an empty emoji and ACCENT.
        val methodEmojis = mapOf(
            AnalysisType.GENERAL to "🌾",
            AnalysisType.GENERAL_SHORT to "🌾",
            AnalysisType.FREUD to "❤️",
            AnalysisType.JUNG to "👁️",
            AnalysisType.SPIRITUAL to "∞",
            AnalysisType.BMA to "⌚",
            AnalysisType.VISION to "✨"
        )
        val methodColors = mapOf(
            AnalysisType.GENERAL to ChartPalette.SAGE,
            AnalysisType.GENERAL_SHORT to ChartPalette.SAGE,
            AnalysisType.FREUD to ChartPalette.AMETHYST,
            AnalysisType.JUNG to ChartPalette.GOLD_LIGHT,
            AnalysisType.SPIRITUAL to ChartPalette.SILVER,
            AnalysisType.BMA to ChartPalette.INCARNATIO,
            AnalysisType.VISION to ChartPalette.INITIATIO
        )
        val items = state.methodResonance.sortedByDescending { it.count }.map { mr ->
            val emoji = methodEmojis[mr.type] ?: ""
            BarItem(
                emoji + " " + context.getString(mr.type.labelRes),
                mr.percentage,
                mr.count,
                methodColors[mr.type] ?: ChartPalette.ACCENT
            )
        }
        return ChartRenderer.drawBarList(canvas, context, ArrayList(items), left, curY, w, fontBody = fonts.serif)
    }

    /**
     * Kategorien-Balance als Radar (ab 3 Kategorien) mit zweispaltiger Legende.
     */
    private fun drawCategoryRadar(
        canvas: Canvas, left: Float, y: Float, w: Float
    ): Float {
        val half = w / 2f
        val radarCx = left + half
        // The radius is half the width minus 20, capped at 110: w = 400 gives 110 and w = 200
        // gives 80.
        val radarR = (half - 20f).coerceAtMost(110f)
        val catStats = state.categoryStats
        // The center lies radarR + 8 below y, so the top of the radar starts 8 units down.
        val radarCy = y + radarR + 8f
        val font = fonts.serif

        // With fewer than three categories nothing is drawn, not even a header, yet the same
        // height y + 2R + 24 is returned.
        if (catStats.size < 3) {
            return radarCy + radarR + 16f
        }

        val n = catStats.size
        val strokePaint = Paint().apply { isAntiAlias = true }
        strokePaint.color = ChartPalette.DIVIDER
        strokePaint.style = android.graphics.Paint.Style.STROKE
        strokePaint.strokeWidth = 0.4f

        val fillPaint = Paint().apply {
            isAntiAlias = true
            color = ColorUtils.withAlpha(ChartPalette.SAGE_DARK, 60)
            style = android.graphics.Paint.Style.FILL
        }

        val linePaint = Paint().apply {
            isAntiAlias = true
            color = ChartPalette.ACCENT
            style = android.graphics.Paint.Style.STROKE
            strokeWidth = 1.2f
        }

        val axisLabelPaint = Paint().apply {
            isAntiAlias = true
            color = ChartPalette.TEXT_SECONDARY
            textSize = 8.5f
            textAlign = Paint.Align.CENTER
            typeface = font
        }

        val levelLabelPaint = Paint().apply {
            isAntiAlias = true
            color = ChartPalette.TEXT_TERTIARY
            textSize = 7.5f
            textAlign = Paint.Align.LEFT
        }

        // Concentric rings (4 levels: 25%, 50%, 75%, 100%)
        val levelLabels = listOf("25%", "50%", "75%", "100%")
        for (l in 1 until 5) {
            val ringR = l * radarR / 4f
            val path = Path()
            for (i in 0 until n) {
                // Subtracting 90 degrees puts the first axis straight up; with n = 4 the axes
                // point up, right, down and left, because canvas y grows downward.
                val angle = Math.toRadians(360.0 / n * i - 90.0)
                val x = radarCx + ringR * cos(angle).toFloat()
                val py = radarCy + ringR * sin(angle).toFloat()
                if (i == 0) path.moveTo(x, py) else path.lineTo(x, py)
            }
            path.close()
            canvas.drawPath(path, strokePaint)
            // Each ring's percent label sits just right of the center, on the horizontal line at
            // the ring's radius.
            canvas.drawText(levelLabels[l - 1], radarCx + ringR + 2f, radarCy + 2f, levelLabelPaint)
        }

        // Axis lines
        for (i in 0 until n) {
            val angle = Math.toRadians(360.0 / n * i - 90.0)
            val x1 = radarCx + radarR * cos(angle).toFloat()
            val y1 = radarCy + radarR * sin(angle).toFloat()
            canvas.drawLine(radarCx, radarCy, x1, y1, strokePaint)
        }

        // Data area from category percentages
        val dataPath = Path()
        catStats.forEachIndexed { i, cs ->
            val angle = Math.toRadians(360.0 / n * i - 90.0)
            // percentage is a fraction of the outer radius: 0.5 reaches the 50% ring, and values
            // above 1 extend past the outer ring.
            val sr = cs.percentage * radarR
            val x = radarCx + sr * cos(angle).toFloat()
            val py = radarCy + sr * sin(angle).toFloat()
            if (i == 0) dataPath.moveTo(x, py) else dataPath.lineTo(x, py)
        }
        dataPath.close()
        // The fill is drawn first so the accent outline stays visible on top of it.
        canvas.drawPath(dataPath, fillPaint)
        canvas.drawPath(dataPath, linePaint)

        // Axis labels with category names and emojis
        catStats.forEachIndexed { i, cs ->
            val angle = Math.toRadians(360.0 / n * i - 90.0)
            // Category labels are centered 14 units beyond the outer ring on each axis.
            val lr = radarR + 14f
            val lx = radarCx + lr * cos(angle).toFloat()
            val ly = radarCy + lr * sin(angle).toFloat()
            val emoji = DreamTagRegistry.categoryEmojis[cs.category] ?: ""
            canvas.drawText("$emoji ${context.getString(cs.category.labelRes)}", lx, ly + 2f, axisLabelPaint)
        }

        // Legende: zwei Spalten mit Farbpunkt, Name, Anzahl und Prozent
        var legendY = radarCy + radarR + 28f
        val legendPaint = Paint().apply {
            isAntiAlias = true
            textSize = 9f
            typeface = font
        }
        // The legend is 2.2R wide and centered on the radar: R = 110 gives two 121-unit columns
        // from cx − 121 to cx + 121.
        val colW = radarR * 2.2f / 2f
        val legendLeft = radarCx - 1.1f * radarR
        // The legend is sorted by count, while the radar axes keep the order of categoryStats.
        catStats.sortedByDescending { it.count }.forEachIndexed { i, cs ->
            val col = i % 2
            val lx = col * colW + legendLeft
            // Each even index after the first starts a new legend row 11 units lower.
            if (col == 0 && i > 0) {
                legendY += 11f
            }
            // A category without a color entry gets no dot, but its text is still drawn.
            DreamTagRegistry.categoryColorHex[cs.category]?.let { dotColor ->
                val dotPaint = Paint().apply { isAntiAlias = true }
                dotPaint.color = dotColor.toInt()
                dotPaint.style = android.graphics.Paint.Style.FILL
                canvas.drawCircle(3f + lx, legendY - 2f, 2.5f, dotPaint)
            }
            legendPaint.color = ChartPalette.TEXT_SECONDARY
            val emoji = DreamTagRegistry.categoryEmojis[cs.category] ?: ""
            canvas.drawText("$emoji ${context.getString(cs.category.labelRes)}", lx + 9f, legendY, legendPaint)
            legendPaint.color = ChartPalette.ACCENT
            val colRight = lx + colW
            // The count and percent are left-aligned at 24 and 12 units before the column's right
            // edge.
            canvas.drawText(cs.count.toString(), colRight - 24f, legendY, legendPaint)
            legendPaint.color = ChartPalette.TEXT_TERTIARY
            canvas.drawText("${(cs.percentage * 100f).roundToInt()}%", colRight - 12f, legendY, legendPaint)
        }
        // Returns 14 units below the baseline of the last legend row.
        return legendY + 14f
    }
}
