package render

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import app.chart.AnalysisHeaderRenderer
import app.chart.ChartPalette
import app.chart.ChartRenderer
import app.chart.ChartTypefaces
import app.chart.DreamCanvasDrawer
import app.chart.InsightPainter
import app.chart.SectionRenderer
import com.galveren.app.R
import com.galveren.app.core.data.model.Analysis
import com.galveren.app.core.data.model.Dream
import java.io.File
import java.time.format.DateTimeFormatter

/**
 * Renders a dream and its analyses as an A4 PDF report (ChartTypefaces' pages): the dream's header
 * (title, mood, tags, emotions), its text, the enrichment, then one section per analysis with its
 * core insight, interpretation, lists (symbols, themes, emotions, phases, recommendations), core
 * emotions, ego structure and emotional echo. Returns the written file.
 */
object DreamRenderer {
    @JvmStatic
    fun render(context: Context, dream: Dream, analyses: List<*>, palette: ChartPalette.Scheme): File {
        ChartPalette.current = palette
        val items = analyses.filterIsInstance<Analysis>()
        val title = dream.title.ifBlank { context.getString(R.string.dream_untitled) }
        val subtitle = dream.date.format(DateTimeFormatter.ISO_LOCAL_DATE)
        val report = ChartTypefaces(context, title, subtitle, items.firstOrNull()?.lang ?: "de")
        report.startPage()
        @Suppress("UNCHECKED_CAST")
        report.drawBlock(70f, 0f, DreamCanvasDrawer(report, context, dream) as (Canvas, Float, Float, Float) -> Float)
        val body = Paint().apply {
            isAntiAlias = true; textSize = 10.5f; typeface = report.bodyTypeface; color = ChartPalette.textPrimary
        }
        report.drawParagraphs(ChartRenderer.wrapText(dream.content, body, 475f), body, 0f)
        dream.enrichment?.let {
            @Suppress("UNCHECKED_CAST")
            report.drawBlock(60f, 0f, DreamCanvasDrawer(it, context, report) as (Canvas, Float, Float, Float) -> Float)
        }
        for (analysis in items) {
            val heading = context.getString(analysis.type.labelRes)
            report.drawBlock(36f, 0f) { canvas, x, y, w ->
                ChartRenderer.drawSectionHeader(x, y, w, ChartPalette.accentPrimary, canvas, report.titleTypeface, heading)
            }
            if (!analysis.coreInsight.isNullOrBlank()) {
                @Suppress("UNCHECKED_CAST")
                report.drawBlock(40f, 0f, InsightPainter(analysis, report, 0) as (Canvas, Float, Float, Float) -> Float)
            }
            report.drawParagraphs(ChartRenderer.wrapText(analysis.interpretation, body, 475f), body, 0f)
            // The analysis's lists (SectionRenderer kinds: 0 symbols, 2 themes, 3 emotions, 4 the
            // dramatic phases, 1 recommendations), then its core emotions and ego structure.
            val phases = listOfNotNull(analysis.dramaticExposition, analysis.dramaticDevelopment, analysis.dramaticCrisis, analysis.dramaticResolution)
            for ((kind, list) in listOf(0 to analysis.symbols, 2 to analysis.themes, 3 to analysis.emotions, 4 to phases, 1 to analysis.recommendations)) {
                if (list.isNotEmpty()) {
                    @Suppress("UNCHECKED_CAST")
                    report.drawBlock(60f, 0f, SectionRenderer(report, context, list, kind) as (Canvas, Float, Float, Float) -> Float)
                }
            }
            if (analysis.coreEmotions.isNotEmpty()) {
                @Suppress("UNCHECKED_CAST")
                report.drawBlock(50f, 0f, AnalysisHeaderRenderer(context, report, analysis, 0) as (Canvas, Float, Float, Float) -> Float)
            }
            if (analysis.dreamEgoRole != null || analysis.agencyScore != null) {
                @Suppress("UNCHECKED_CAST")
                report.drawBlock(70f, 0f, AnalysisHeaderRenderer(context, report, analysis, 1) as (Canvas, Float, Float, Float) -> Float)
            }
            analysis.emotionalEcho?.let {
                @Suppress("UNCHECKED_CAST")
                report.drawBlock(150f, 0f, DreamCanvasDrawer(it, report, context) as (Canvas, Float, Float, Float) -> Float)
            }
        }
        return report.savePdf("dream")
    }
}
