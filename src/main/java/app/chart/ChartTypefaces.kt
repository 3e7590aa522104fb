/*
 * Builds a multi-page A4 PDF by stacking drawing blocks down a shared vertical cursor, `cursorY`.
 * A new page starts whenever a block would pass the content bottom at 794pt. `startPage` paints
 * the background, logo, header texts, divider and footer, then resets the cursor below the header.
 * `drawBlock`, `drawSplitBlock` and `drawParagraphs` all read and advance that cursor and call
 * `startPage` when space runs out. A block that fits while no page is open hits `canvas!!` and
 * throws, so callers open a page with `startPage` first. `savePdf` comes last, because it finishes
 * the open page and closes the document.
 */
package app.chart

import android.content.Context
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.Typeface
import android.graphics.pdf.PdfDocument
import app.util.misc.PaintFactory
import app.tasks.FontLoader
import com.galveren.app.R
import java.io.File
import java.io.FileOutputStream
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import java.time.format.FormatStyle
import java.util.Locale
import kotlin.math.max

/**
 * Builds multi-page A4 PDF reports from a stream of drawing blocks.
 *
 * Layout: 595pt wide × 842pt tall.
 */
class ChartTypefaces(
    private val context: Context,
    private val title: String,
    private val reportSubtitle: String,
    private val language: String
) {
    /**
     * Owns every page; `savePdf` closes it, so an instance produces one PDF only.
     */
    private val document = PdfDocument()
    /**
     * Null between finishing one page and starting the next; `finishPage` is called only on a
     * non-null page, so a page is never finished twice.
     */
    private var currentPage: PdfDocument.Page? = null
    private var canvas: Canvas? = null
    /**
     * Incremented by each `startPage`, so the first page is 1. It serves as both the PDF page
     * number and the footer number.
     */
    private var pageNumber = 0
    /**
     * Starts at 92, the same value `startPage` sets (header 72 + 20).
     */
    private var cursorY = 92f

    // ── Типовые face-ы из FontLoader ────────────────────────────────────────────────────────

    // Manrope: надпись бренда в шапке
    val labelTypeface  = loadTypeface(R.font.manrope_bold)     ?: Typeface.DEFAULT_BOLD

    // Space Grotesk: заголовки, названия
    val titleTypeface  = loadTypeface(R.font.space_grotesk)    ?: Typeface.DEFAULT_BOLD

    init {
        // Загружается, но результат не используется
        loadTypeface(2131230724)
    }

    // Crimson Pro: подзаголовок, подписи и колонтитул
    val bodyTypeface   = loadTypeface(R.font.crimson_pro)      ?: Typeface.DEFAULT

    init {
        // Загружается повторно, результат не используется
        loadTypeface(R.font.crimson_pro)
    }

    /** The faces the section drawers name: body text (Crimson Pro), quotes, chips, serif and sans. */
    @JvmField val regular: Typeface = bodyTypeface
    /**
     * No separate light weight exists; `light` and `serif` reuse the body face.
     */
    @JvmField val light: Typeface = bodyTypeface
    /**
     * `bold` resolves to the header-label face, not to a bold body face.
     */
    @JvmField val bold: Typeface = labelTypeface
    @JvmField val serif: Typeface = bodyTypeface
    @JvmField val sans: Typeface = titleTypeface

    /**
     * Any exception from loading becomes null, so each face property above falls back to a
     * platform default instead of failing construction.
     */
    private fun loadTypeface(resId: Int): Typeface? = try {
        FontLoader.loadFont(context, resId)
    } catch (_: Exception) {
        null
    }

    /**
     * All header and footer coordinates are absolute points from the top-left. The 60pt side
     * margins leave 475pt of content width (595 − 2×60), the width `drawBlock` hands to renderers.
     */
    fun startPage() {
        pageNumber++
        val pageInfo = PdfDocument.PageInfo.Builder(595, 842, pageNumber).create()
        currentPage = document.startPage(pageInfo)
        canvas = currentPage!!.canvas
        val c = canvas!!

        val PAGE_H = 842f
        val PAGE_W = 595f
        val MARGIN_X = 60f
        val HEADER_H = 72f

        // ── ① Background ────────────────────────────────────────────────
        val bgPaint = PaintFactory.createAntiAliasedPaint(true)
        bgPaint.style = Paint.Style.FILL
        bgPaint.color = Theme.current.background
        // Painted first over the whole page, since everything later draws on top of it.
        c.drawRect(0f, 0f, PAGE_W, PAGE_H, bgPaint)

        // ── ② Logo icon ─────────────────────────────────────────────────
        val logoSide = 40f
        // A 40pt square whose right edge sits on the right margin at 535, so it spans x 495–535
        // and y 14–54.
        val logoRect = RectF(
            PAGE_W - MARGIN_X - logoSide, 14f,
            PAGE_W - MARGIN_X, 14f + logoSide
        )

        val logoPaint = Paint().apply { isAntiAlias = true }

        // Any decode or draw failure is swallowed, so the page still gets its header text, just
        // without a logo.
        try {
            if (Theme.current.useLogoImage) {
                val icon = BitmapFactory.decodeResource(context.resources, R.drawable.logo_birds_orange)
                icon?.let {
                    // Padding ~4.67% of the logo box on each side
                    val iconPad  = logoRect.width() * 0.0467f

                    // The padding is 40 × 0.0467 ≈ 1.87pt, giving an inner box of about 36.26pt
                    // square. For a 200×100 bitmap (aspect 2), `fittedH` is 18.13 ≤ 36.26, so only
                    // the height shrinks; a taller-than-wide bitmap takes the `else` branch and
                    // narrows instead.
                    var iconW = logoRect.width() - iconPad * 2f
                    var iconH = logoRect.height() - iconPad * 2f
                    val aspect = it.width.toFloat() / it.height
                    // Fit the bitmap into the padded box, keeping its aspect ratio
                    val fittedH = iconW / aspect
                    if (fittedH <= iconH) {
                        iconH = fittedH
                    } else {
                        iconW = iconH * aspect
                    }

                    // Right-aligned inside the padded box and vertically centred on the logo box's
                    // middle, y 34.
                    val dstRect = RectF(
                        logoRect.right  - iconPad - iconW,
                        logoRect.centerY() - iconH / 2f,
                        logoRect.right  - iconPad,
                        logoRect.centerY() + iconH / 2f
                    )
                    c.drawBitmap(it, null, dstRect, null)
                    // The bitmap is decoded again on every page, and each copy is recycled once
                    // drawn.
                    it.recycle()
                }
            } else {
                // Rounded background behind the icon
                logoPaint.color = Theme.current.logoBackground
                logoPaint.style = Paint.Style.FILL
                // Corner radius is 32% of the 40pt width, 12.8pt.
                c.drawRoundRect(logoRect, logoRect.width() * 0.32f, logoRect.width() * 0.32f, logoPaint)

                // Falls back to the second icon if the first can't be decoded
                val icon = BitmapFactory.decodeResource(context.resources, R.drawable.logo_birds_white)
                    ?: BitmapFactory.decodeResource(context.resources, R.drawable.logo_birds_orig)

                icon?.let {
                    val iconPad = logoRect.width() * 0.0467f
                    // Unlike the other branch, this one stretches the icon to the padded square
                    // without keeping its aspect ratio.
                    val dstRect = RectF(
                        logoRect.left   + iconPad,
                        logoRect.top    + iconPad,
                        logoRect.right  - iconPad,
                        logoRect.bottom - iconPad
                    )
                    c.drawBitmap(it, null, dstRect, null)
                    it.recycle()
                }
            }
        } catch (_: Exception) { }

        // ── ③ Brand name (labelTypeface) ────────────────────────────────

        logoPaint.color    = Theme.current.accentColor
        logoPaint.textSize = 9f
        logoPaint.typeface = labelTypeface
        logoPaint.letterSpacing = 0.25f
        // Letter spacing is reset right after, because `logoPaint` is reused for the title and
        // subtitle.
        c.drawText("GALVEREN", MARGIN_X, 24f, logoPaint)
        logoPaint.letterSpacing = 0f


        // ── ④ Title (titleTypeface) ─────────────────────────────────────

        logoPaint.color    = Theme.current.titleColor
        logoPaint.textSize = 16f
        logoPaint.typeface = titleTypeface
        // The three header baselines (24, 44, 58) all sit above the divider at 72.
        c.drawText(title, MARGIN_X, 44f, logoPaint)


        // ── ⑥ Subtitle (bodyTypeface) ───────────────────────────────────

        logoPaint.color    = Theme.current.mutedColor
        logoPaint.textSize = 9f
        logoPaint.typeface = bodyTypeface
        c.drawText(reportSubtitle, MARGIN_X, 58f, logoPaint)

        // ── ⑦ Header divider ───────────────────────────────────────────────
        logoPaint.color = Theme.current.dividerColor
        logoPaint.strokeWidth = 0.4f
        logoPaint.style = Paint.Style.STROKE
        // Style goes back to `FILL` afterwards, since stroke style would outline rather than fill
        // later text drawn with this paint.
        c.drawLine(MARGIN_X, HEADER_H, PAGE_W - MARGIN_X, HEADER_H, logoPaint)
        logoPaint.style = Paint.Style.FILL

        // ── ⑧ Footer ───────────────────────────────────────────────────
        val footPaint = Paint().apply { isAntiAlias = true }
        footPaint.color = Theme.current.dividerColor
        footPaint.strokeWidth = 0.4f
        footPaint.style = Paint.Style.STROKE
        // The footer rule lies at 808 (842 − 34), 14pt below the 794 content bottom, with footer
        // text on baseline 821.
        c.drawLine(MARGIN_X, PAGE_H - 34f, PAGE_W - MARGIN_X, PAGE_H - 34f, footPaint)
        footPaint.style = Paint.Style.FILL

        footPaint.color    = Theme.current.mutedColor
        footPaint.textSize = 7.5f
        footPaint.typeface = bodyTypeface
        // Tabular lining figures give every digit the same width in the date and page number.
        footPaint.fontFeatureSettings = "tnum, lnum"
        // The locale is picked from the language code case-insensitively; any code other than the
        // five listed, including an empty one, yields German.
        val today = LocalDate.now().format(
            DateTimeFormatter.ofLocalizedDate(FormatStyle.LONG)
                .withLocale(when (language.lowercase()) {
                    "en" -> Locale.ENGLISH; "fr" -> Locale.FRENCH; "es" -> Locale("es")
                    "ru" -> Locale("ru");  "cs" -> Locale("cs");  else  -> Locale.GERMAN
                })
        )
        c.drawText("Galveren  ·  $today", MARGIN_X, PAGE_H - 21f, footPaint)
        // Right-aligned by subtracting the measured width from 535; if "12" measures 8pt, it
        // starts at 527.
        c.drawText(pageNumber.toString(), PAGE_W - MARGIN_X - footPaint.measureText(pageNumber.toString()), PAGE_H - 21f, footPaint)

        // Places the first block 20pt below the header divider.
        cursorY = HEADER_H + 20f
    }

    /**
     * Renders a block of text paragraphs with page-break safety (Widow & Orphan rules).
     *
     * @param paragraphs Wrapped lines; blank lines separate paragraphs.
     * @param bodyPaint  Paint for the lines; its text size sets the line height.
     */
    fun drawParagraphs(paragraphs: List<String>, bodyPaint: Paint, x: Float) {
        if (paragraphs.isEmpty()) return
        val pageContentBottom = 794f
        // Line height is about 1.524 × text size; 10.5pt text gives a 16pt line.
        val lineHeight = bodyPaint.textSize * 1.52380952381f
        var i = 0
        while (i < paragraphs.size) {
            val availableHeight = pageContentBottom - cursorY
            // Forced to at least one line so a nearly full page still makes progress. From a fresh
            // page (cursor 92) with 16pt lines, the available 702pt fits 43 lines.
            val canFitLines = (availableHeight / lineHeight).toInt().coerceAtLeast(1)
            var chunkEnd = (i + canFitLines).coerceAtMost(paragraphs.size)

            // Break-point adjustments apply only when the remaining lines don't all fit here.
            if (chunkEnd < paragraphs.size) {
                val minAllowedEnd = i + 3
                val maxCropLines = (canFitLines * 0.45f).toInt()

                // Break after the last blank line in the lower part of the chunk, if any
                var cropEnd = -1
                // Searches backwards from the chunk end down to `i` + max(45% of the fit, 3). With
                // 43 lines fitting, that is `i` + 19, so the blank line nearest the bottom wins
                // and stays on this page.
                val cropStart = (i + maxCropLines).coerceAtLeast(minAllowedEnd)
                for (cropIndex in chunkEnd - 1 downTo cropStart) {
                    if (paragraphs[cropIndex].isBlank()) {
                        cropEnd = cropIndex + 1
                        break
                    }
                }

                // A blank found above is always past `i`, since the search starts at `i` + 3 or
                // later, and it bypasses the widow and orphan checks.
                if (cropEnd > i) {
                    chunkEnd = cropEnd
                } else {
                    val linesLeft = paragraphs.size - chunkEnd
                    // If only 1–2 lines would spill over, three are moved to the next page
                    // instead, but this page keeps at least one. Example: 45 lines, `i` = 0, end
                    // 43 → 2 left → end 42.
                    if (linesLeft in 1..<3) {
                        chunkEnd = (paragraphs.size - 3).coerceAtLeast(i + 1)
                    }

                    val thisChunkHeight = chunkEnd - i
                    // True whenever the cursor has moved past the fresh-page position of 92,
                    // meaning something is already drawn on this page.
                    val isNearPageBottom = cursorY > 93f

                    // A 1–2 line chunk after existing content is moved whole to a new page,
                    // retrying the same `i`. On the fresh page `cursorY` is 92, so this can't
                    // repeat.
                    if (thisChunkHeight in 1..<3 && isNearPageBottom) {
                        currentPage?.let { document.finishPage(it) }
                        currentPage = null
                        canvas = null
                        startPage()
                        continue
                    }
                }
            }

            var chunkStart = i
            // On a fresh page, leading blank lines are dropped so the page doesn't open with a
            // gap.
            if (cursorY <= 93f) {
                while (chunkStart < chunkEnd && paragraphs[chunkStart].isBlank()) {
                    chunkStart++
                }
            }

            val activeChunk = paragraphs.subList(chunkStart, chunkEnd)
            // A chunk of only blanks draws nothing, but `i` still advances past it.
            if (activeChunk.isNotEmpty()) {
                // `drawBlock` re-checks the fit and adds 12pt after each chunk.
                drawBlock(
                    height = activeChunk.size * lineHeight,
                    gap = 0f,
                    renderBlock = TextBlockDrawer(bodyPaint, activeChunk, x, lineHeight)
                )
            }

            i = chunkEnd
        }
    }

    /**
     * A block is never split: if height plus gap passes 794, the page is finished and the whole
     * block goes to a new page. The renderer receives x 60, the cursor and width 475, and returns
     * its bottom y. The cursor then continues 12pt below that y.
     */
    fun drawBlock(
        height: Float,
        gap: Float,
        renderBlock: (Canvas, Float, Float, Float) -> Float
    ) {
        val pageContentBottom = 794f

        // The gap counts only in the fit test; the renderer's returned y decides the actual
        // spacing.
        val totalHeight = height + gap
        if (cursorY + totalHeight > pageContentBottom) {
            currentPage?.let { document.finishPage(it) }
            currentPage = null
            canvas = null
            startPage()
        }

        val finalY = renderBlock(canvas!!, 60f, cursorY, 475f)
        cursorY = finalY + 12f
    }

    /**
     * Two 227.5pt columns separated by a 20pt gutter: the left spans 60–287.5 and the right
     * 307.5–535. The fit test uses the taller declared height.
     */
    fun drawSplitBlock(
        leftHeight: Float,
        rightHeight: Float,
        leftRender: (Canvas, Float, Float, Float) -> Float,
        rightRender: (Canvas, Float, Float, Float) -> Float
    ) {
        val pageContentBottom = 794f

        val totalHeight = max(leftHeight, rightHeight)

        if (cursorY + totalHeight > pageContentBottom) {
            currentPage?.let { document.finishPage(it) }
            currentPage = null
            canvas = null
            startPage()
        }

        val colWidth = 227.5f

        val leftFinalY = leftRender(canvas!!, 60f, cursorY, colWidth)
        val rightFinalY = rightRender(canvas!!, 307.5f, cursorY, colWidth)

        // Continues below whichever column actually ended lower.
        cursorY = max(leftFinalY, rightFinalY) + 12f
    }

    /**
     * Closes the open page and writes the file to app-specific external storage, or to internal
     * files when external storage is unavailable (null). The document is closed afterwards, so no
     * more pages can be added.
     */
    fun savePdf(filePrefix: String): File {
        currentPage?.let { document.finishPage(it) }
        currentPage = null
        canvas = null
        val dir = context.getExternalFilesDir(null) ?: context.filesDir
        // The date plus millisecond timestamp keeps reports saved on the same day from overwriting
        // each other.
        val out = File(dir, "galveren_${filePrefix}_${LocalDate.now()}_${System.currentTimeMillis()}.pdf")
        // `use` closes the stream even if `writeTo` throws; in that case the exception propagates
        // and `document.close` is not reached.
        FileOutputStream(out).use { document.writeTo(it) }
        document.close()
        return out
    }
}
