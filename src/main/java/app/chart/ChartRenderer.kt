/*
 * Draws headers, text blocks and small charts onto a Canvas. Several functions take a top y and
 * return the y just below what they drew, so callers can chain them down a page. Track, label,
 * value, muted, card and border colors are read from ChartPalette.current at each draw call, so a
 * palette change affects every later call. Each drawing function builds its own Paint, so no paint
 * state carries over between calls. One greedy word-wrap rule is repeated in three functions,
 * which lets drawQuote size its box with measureWrappedTextHeight before drawWrappedText fills it.
 */
package app.chart

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.graphics.Typeface
import app.ui.support.withAlpha
import kotlin.math.roundToInt

object ChartRenderer {

    /**
     * Draws the uppercased title, then a thin track-colored rule 6 below its baseline, and returns
     * 12 below the rule, so a header moves y down by about 35.5 (17.52 + 6 + 12).
     */
    @JvmStatic
    fun drawSectionHeader(x: Float, y: Float, w: Float, accentColor: Int,
            canvas: Canvas, fontLabel: Typeface, title: String): Float {
        var dy = y
        // Baseline of the title: text size 11.5 times line spacing 1.5238096
        dy += 17.52381f
        val p = Paint().apply { isAntiAlias = true }
        p.color = accentColor; p.textSize = 11.5f
        p.typeface = fontLabel
        canvas.drawText(title.uppercase(), x, dy, p)
        dy += 6f
        p.color = ChartPalette.current.trackColor; p.strokeWidth = 0.4f
        p.style = Paint.Style.STROKE
        canvas.drawLine(x, dy, x + w, dy, p)
        p.style = Paint.Style.FILL
        return dy + 12f
    }

    /**
     * Draws the text in double quotation marks inside a box: a solid 3-wide accent strip on the
     * left and a faint accent-tinted rounded panel to its right. Returns y below the box plus a 6
     * gap, while a null or blank quote draws nothing and returns y unchanged.
     */
    fun drawQuote(x: Float, y: Float, w: Float, accentColor: Int,
            canvas: Canvas, fontBody: Typeface, quote: String?): Float {
        if (quote.isNullOrBlank()) return y
        var dy = y
        val p = Paint().apply { isAntiAlias = true }
        p.color = ChartPalette.current.valueColor; p.textSize = 11.5f
        p.typeface = fontBody
        val quotedText = "\"$quote\""
        // Wrap width leaves 12 padding on each side plus the 3-wide strip, and the height is the
        // line count times 11.5 × 1.5238096 (about 17.52) plus 24 padding; for example, two lines
        // give about 59.05.
        val textH = measureWrappedTextHeight(quotedText, p, w - 12f * 2 - 3f) + 12f * 2
        val boxH = textH.coerceAtLeast(30f)
        val bg = Paint().apply { isAntiAlias = true }
        bg.color = accentColor; bg.style = Paint.Style.FILL
        canvas.drawRoundRect(RectF(x, dy, x + 3f, dy + boxH),
            2f, 2f, bg)
        // The tinted panel starts at the strip's right edge, so the two shapes sit side by side
        // without overlapping.
        bg.color = accentColor.withAlpha(18)
        canvas.drawRoundRect(RectF(x + 3f, dy,
            x + w, dy + boxH), 6f, 6f, bg)
        // The first baseline sits one text size below the top padding, and the spacing equals the
        // one measureWrappedTextHeight uses, so the drawn lines fill the measured box.
        drawWrappedText(canvas, quotedText, p, x + 12f + 3f,
            dy + 12f + p.textSize, w - 12f * 2 - 3f,
            1.5238096f)
        dy += boxH + 6f
        return dy
    }

    /**
     * Wraps each newline-separated paragraph at single spaces and draws each line at x, advancing
     * the baseline by textSize × lineSpacing. y is the first baseline, and the return value is the
     * baseline after the last line. A blank paragraph adds one empty line, and a word wider than
     * maxWidth is drawn unbroken on its own line.
     */
    @JvmStatic
    fun drawWrappedText(canvas: Canvas, text: String, paint: Paint,
            x: Float, y: Float, maxWidth: Float, lineSpacing: Float): Float {
        if (text.isBlank()) return y
        var dy = y; val lines = text.split("\n")
        val spaceWidth = maxWidth
        for (line in lines) {
            if (line.isBlank()) { dy += paint.textSize * lineSpacing; continue }
            val words = line.split(" ")
            val sb = StringBuilder()
            for (word in words) {
                val test = if (sb.isEmpty()) word else "$sb $word"
                // The sb.isNotEmpty() check stops an over-wide first word from emitting an empty
                // line. For example, if "aa bb" measures 40 and "aa bb cc" measures 60 with
                // maxWidth 50, it draws "aa bb" and then starts a new line with "cc".
                if (paint.measureText(test) > spaceWidth && sb.isNotEmpty()) {
                    canvas.drawText(sb.toString(), x, dy, paint)
                    dy += paint.textSize * lineSpacing; sb.setLength(0); sb.append(word)
                } else { sb.setLength(0); sb.append(test) }
            }
            if (sb.isNotEmpty()) { canvas.drawText(sb.toString(), x, dy, paint)
                dy += paint.textSize * lineSpacing }
        }
        return dy
    }

    /**
     * Counts lines with the same wrapping as drawWrappedText but with the spacing fixed at
     * 1.5238096, so it matches only calls that use that spacing. For example, textSize 11.5 and
     * three lines give about 52.57.
     */
    fun measureWrappedTextHeight(text: String, paint: Paint, maxWidth: Float): Float {
        if (text.isBlank()) return 0f
        val lineHeight = paint.textSize * 1.5238096f
        var lineCount = 0
        val lines = text.split("\n")
        for (line in lines) {
            if (line.isBlank()) { lineCount++; continue }
            val words = line.split(" "); val sb = StringBuilder()
            for (word in words) {
                val test = if (sb.isEmpty()) word else "$sb $word"
                if (paint.measureText(test) > maxWidth && sb.isNotEmpty()) {
                    lineCount++; sb.setLength(0); sb.append(word)
                } else { sb.setLength(0); sb.append(test) }
            }
            if (sb.isNotEmpty()) lineCount++
        }
        return lineCount * lineHeight
    }

    /**
     * Returns the lines the shared wrap rule produces, with an empty string for each blank
     * paragraph and an empty list for blank text.
     */
    fun wrapText(text: String, paint: Paint, maxWidth: Float): List<String> {
        if (text.isBlank()) return emptyList()
        val result = mutableListOf<String>()
        val lines = text.split("\n")
        for (line in lines) {
            if (line.isBlank()) { result.add(""); continue }
            val words = line.split(" "); val sb = StringBuilder()
            for (word in words) {
                val test = if (sb.isEmpty()) word else "$sb $word"
                if (paint.measureText(test) > maxWidth && sb.isNotEmpty()) {
                    result.add(sb.toString()); sb.setLength(0); sb.append(word)
                } else { sb.setLength(0); sb.append(test) }
            }
            if (sb.isNotEmpty()) result.add(sb.toString())
        }
        return result
    }

    /**
     * Draws five dots of radius 3 with centers 9 apart, starting at x + 3, and fills the first
     * rating dots with activeColor. A rating of 0 or less leaves all five track-colored, and 5 or
     * more makes all of them active.
     */
    fun drawDotRating(canvas: Canvas, x: Float, y: Float, rating: Int, activeColor: Int) {
        val p = Paint().apply { isAntiAlias = true; style = Paint.Style.FILL }
        for (i in 0 until 5) {
            p.color = if (i < rating) activeColor else ChartPalette.current.trackColor
            canvas.drawCircle((2 * 3f + 3f) * i + x + 3f, y, 3f, p)
        }
    }

    /**
     * Draws up to maxItems rows 15 apart, each with a label, a track with a fill, the count, and
     * its whole-number percent of the counts of all items, including those cut off by maxItems.
     * Returns y after the last row plus 4, and an empty list returns y.
     */
    fun drawBarList(
        canvas: Canvas, context: Context, data: ArrayList<BarItem>,
        x: Float, y: Float, w: Float, maxItems: Int = 10,
        fontBody: Typeface
    ): Float {
        var dy = y
        if (data.isEmpty()) return dy
        // Labels take 42% of w, and the track gets the rest minus 32 for the count and percent
        // text; for example, w 300 gives a 126 label area and a 142 track.
        val barLabelW = w * 0.42f
        val barMaxW = w - barLabelW - 32f
        // Raising the total to at least 1 avoids dividing by zero when every count is 0, in which
        // case each row reads 0%.
        val totalCount = data.sumOf { it.count }.coerceAtLeast(1)
        val p = Paint().apply { isAntiAlias = true }
        val items = data.take(maxItems)
        for (item in items) {
            p.color = ChartPalette.current.labelColor; p.textSize = 9f
            p.typeface = fontBody
            canvas.drawText(item.label, x, dy + 8f, p)
            val bx = x + barLabelW; val barH = 8f
            p.color = ChartPalette.current.trackColor; p.style = Paint.Style.FILL
            canvas.drawRoundRect(RectF(bx, dy, bx + barMaxW, dy + barH), 2f, 2f, p)
            p.color = item.color
            // A nonzero count always gets at least a 3-wide sliver, so it stays visible even when
            // its value is tiny.
            val fillW = (item.value * barMaxW).coerceAtLeast(if (item.count > 0) 3f else 0f)
            canvas.drawRoundRect(RectF(bx, dy, bx + fillW, dy + barH), 2f, 2f, p)
            p.color = ChartPalette.current.valueColor; p.textSize = 8.5f
            canvas.drawText(item.count.toString(), bx + barMaxW + 4f, dy + 8f, p)
            p.color = ChartPalette.current.mutedColor
            // Integer division truncates, so a count of 1 out of 3 shows 33% and the shares need
            // not add up to 100.
            canvas.drawText("${item.count * 100 / totalCount}%", bx + barMaxW + 18f, dy + 8f, p)
            dy += 15f
        }
        return dy + 4f
    }

    /**
     * Draws a card-colored rounded panel with a 0.5 border, a 1.5-tall accent strip along the top,
     * a small letter-spaced uppercase label near the top, and the value in size 22 with its
     * baseline 6 above the bottom.
     */
    fun drawStatCard(canvas: Canvas, x: Float, y: Float, w: Float, h: Float,
            label: String, value: String, fontBody: Typeface, fontTitle: Typeface,
            color: Int) {
        val cr = Paint().apply { isAntiAlias = true }
        cr.color = ChartPalette.current.cardColor; cr.style = Paint.Style.FILL
        canvas.drawRoundRect(RectF(x, y, x + w, y + h), 3f, 3f, cr)
        cr.color = ChartPalette.current.borderColor; cr.style = Paint.Style.STROKE; cr.strokeWidth = 0.5f
        canvas.drawRoundRect(RectF(x, y, x + w, y + h), 3f, 3f, cr)
        cr.style = Paint.Style.FILL
        cr.color = color; canvas.drawRect(x, y, x + w, y + 1.5f, cr)
        cr.color = ChartPalette.current.mutedColor; cr.textSize = 7.5f; cr.typeface = fontBody
        cr.letterSpacing = 0.06f
        canvas.drawText(label.uppercase(), x + 12f, 12f + y + 7.5f, cr)
        cr.letterSpacing = 0f
        cr.color = ChartPalette.current.valueColor; cr.textSize = 22f; cr.typeface = fontTitle
        // Tabular lining figures give every digit the same width, so numbers line up across cards.
        cr.setFontFeatureSettings("tnum, lnum")
        canvas.drawText(value, x + 12f, y + h - 6f, cr)
        cr.setFontFeatureSettings("")
    }

    /**
     * Plots values clamped to 0..1 with points step = w / (count − 1) apart, over a filled area,
     * with a baseline, a fainter midline, labels 10 below and a dot at each point. Fewer than two
     * values draw nothing but still return y + h + 16.
     */
    fun drawLineChart(
        canvas: Canvas, values: List<Float>, labels: List<String>,
        x: Float, y: Float, w: Float, h: Float,
        lineColor: Int, fillAlpha: Int, fontBody: Typeface
    ): Float {
        if (values.size < 2) return y + h + 16f
        val p = Paint().apply { isAntiAlias = true }
        val step = w / maxOf(values.size - 1, 1)
        p.color = ChartPalette.current.trackColor; p.strokeWidth = 0.5f; p.style = Paint.Style.STROKE
        canvas.drawLine(x, y + h, x + w, y + h, p)
        p.color = ChartPalette.current.trackColor.withAlpha(80); canvas.drawLine(x, y + h / 2, x + w, y + h / 2, p)
        val path = Path(); val linePath = Path()
        for ((i, v) in values.withIndex()) {
            // Higher values go up: 0 sits on the baseline y + h and 1 at the top y. For example, h
            // 40 and v 0.25 give py = y + 30.
            val px = x + i * step; val py = y + h - (v.coerceIn(0f, 1f)) * h
            // The fill path starts on the baseline under the first point, so closing it after the
            // last point encloses the area under the line. linePath holds only the points, for the
            // stroke.
            if (i == 0) { path.moveTo(px, y + h); path.lineTo(px, py); linePath.moveTo(px, py) }
            else { path.lineTo(px, py); linePath.lineTo(px, py) }
        }
        path.lineTo(x + (values.size - 1) * step, y + h); path.close()
        // The fill is drawn first so that the stroke and dots are painted on top of it.
        p.style = Paint.Style.FILL; p.color = lineColor.withAlpha(fillAlpha.toInt()); canvas.drawPath(path, p)
        p.style = Paint.Style.STROKE; p.color = lineColor; p.strokeWidth = 1.5f; canvas.drawPath(linePath, p)
        p.style = Paint.Style.FILL; p.color = ChartPalette.current.mutedColor; p.textSize = 7.5f; p.textAlign = Paint.Align.CENTER
        p.typeface = fontBody
        for ((i, l) in labels.withIndex()) {
            // Labels beyond the number of values are skipped, so none are placed past the chart
            // width.
            if (i < values.size) canvas.drawText(l, x + i * step, y + h + 10f, p)
        }
        p.textAlign = Paint.Align.LEFT
        p.color = lineColor; p.style = Paint.Style.FILL
        for ((i, v) in values.withIndex()) {
            canvas.drawCircle(x + i * step, y + h - (v.coerceIn(0f, 1f)) * h, 2.5f, p)
        }
        return y + h + 16f
    }

    /**
     * Draws a pill sized to the text, with 4 padding on each side, height 15 and corner radius
     * 7.5, at top-left x, y. Returns its width so the next chip can be placed after it.
     */
    @JvmStatic
    fun drawLabelChip(canvas: Canvas, text: String, x: Float, y: Float,
            bgColor: Int, textColor: Int, fontBody: Typeface): Float {
        val p = Paint().apply { isAntiAlias = true; textSize = 9f; typeface = fontBody }
        val tw = p.measureText(text); val pw = 4f * 2 + tw; val ph = 3f * 2 + 9f
        p.color = bgColor; p.style = Paint.Style.FILL
        canvas.drawRoundRect(RectF(x, y, x + pw, y + ph), ph / 2, ph / 2, p)
        p.color = textColor; p.style = Paint.Style.FILL
        canvas.drawText(text, x + 4f, y + ph - 3f, p)
        return pw
    }

    /**
     * Draws a 6-tall rounded track and, when progress is positive, a fill of progress clamped to
     * 0..1 times w. The fill is at least 6 wide so its rounded ends stay whole; for example, 0.01
     * on w 200 gives 6 instead of 2.
     */
    @JvmStatic
    fun drawProgressBar(canvas: Canvas, x: Float, y: Float, w: Float, progress: Float, color: Int) {
        val p = Paint().apply { isAntiAlias = true; style = Paint.Style.FILL }
        val h = 6f; val r = 3f
        p.color = ChartPalette.current.trackColor
        canvas.drawRoundRect(RectF(x, y, x + w, y + h), r, r, p)
        if (progress > 0f) { p.color = color
            val fw = (progress.coerceIn(0f, 1f) * w).coerceAtLeast(2 * r)
            canvas.drawRoundRect(RectF(x, y, x + fw, y + h), r, r, p) }
    }

    /**
     * Draws a fully rounded track with square-cornered segments laid left to right by their share
     * of the total. Below it goes one legend line per segment, 12 apart, with a dot, emoji, label
     * and rounded percent. Returns y below the legend plus 4, and an empty list returns y.
     */
    fun drawStackedBar(
        canvas: Canvas,
        data: List<StackedSegment>,
        x: Float, y: Float, w: Float,
        barHeight: Float,
        fontBody: Typeface
    ): Float {
        if (data.isEmpty()) return y
        val p = Paint().apply { isAntiAlias = true }; p.style = Paint.Style.FILL
        // A total below 1 is raised to 1, so small values fill only part of the bar; for example,
        // 0.2 and 0.3 cover half of w and read 20% and 30%.
        val total = data.sumOf { it.value.toDouble() }.toFloat().coerceAtLeast(1f)
        val r = barHeight / 2
        // Background
        p.color = ChartPalette.current.trackColor
        canvas.drawRoundRect(RectF(x, y, x + w, y + barHeight), r, r, p)
        // Stacked segments
        var xOffset = x
        for (seg in data) {
            val segW = (seg.value / total * w).coerceAtLeast(0f)
            // Segments narrower than 1 are not drawn but still advance xOffset, so the segments
            // after them keep their proportional positions.
            if (segW < 1f) { xOffset += segW; continue }
            p.color = seg.color
            canvas.drawRect(RectF(xOffset, y, xOffset + segW, y + barHeight), p)
            xOffset += segW
        }
        // Legend
        var legendY = y + barHeight + 14f
        val lp = Paint().apply { isAntiAlias = true; textSize = 9f; typeface = fontBody }
        // Legend baselines start 14 below the bar, and each dot is centered 3 above its baseline.
        for (seg in data) {
            p.color = seg.color; p.style = Paint.Style.FILL
            canvas.drawCircle(x + 4f, legendY - 3f, 3f, p)
            lp.color = ChartPalette.current.labelColor
            // Percentages are rounded to the nearest whole number, so they need not add up to
            // exactly 100.
            canvas.drawText("${seg.emoji} ${seg.label}  ${(seg.value / total * 100).roundToInt()}%",
                x + 12f, legendY, lp)
            legendY += 12f
        }
        return legendY + 4f
    }
}
