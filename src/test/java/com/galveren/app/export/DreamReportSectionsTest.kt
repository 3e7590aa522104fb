/*
 * Renders one dream to a PDF twice through DreamRenderer, first with no analyses and then with one
 * long JUNG analysis, and compares how many pages each run finishes. ShadowPdfDocument replaces
 * PdfDocument's natives and counts finished pages in a static field. That field must be zeroed
 * before each measured render. The dream comes from the app's DreamRepository, so it has a real id
 * for the analysis to point at.
 */
package com.galveren.app.export

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import app.chart.ChartPalette
import com.galveren.app.core.data.model.Analysis
import com.galveren.app.core.data.model.AnalysisType
import com.galveren.app.core.data.model.DreamInput
import com.galveren.app.core.data.model.DreamSymbol
import com.galveren.app.core.repository.DreamRepository
import com.galveren.app.core.repository.Result
import com.galveren.app.core.util.AuthTokenStore
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import render.DreamRenderer
import java.time.LocalDateTime
import java.util.UUID

/** The dream report's analysis sections (SectionRenderer, AnalysisHeaderRenderer) as DreamRenderer draws them. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowPdfDocument::class])
class DreamReportSectionsTest {
    private val context: Context = ApplicationProvider.getApplicationContext()

    @After
    fun stopApp() = stopKoin()

    @Test
    fun analysisListsAndEgoStructureFillMorePages() = runBlocking {
        val koin = GlobalContext.get()
        koin.get<AuthTokenStore>().saveTokens("token-${UUID.randomUUID()}", "refresh-1", "user-1")
        val dream = (koin.get<DreamRepository>().createDream(DreamInput(title = "Der Turm", content = "Ein Turm aus Glas.", tags = listOf("Turm"))) as Result.Success).data
        // The analysis is built in memory and never stored. It reaches the renderer only through
        // the list passed to render.
        val analysis = Analysis(
            id = "a1", dreamId = dream.id, type = AnalysisType.JUNG, interpretation = "Der Turm steht für das Selbst.",
            createdAt = LocalDateTime.now(),
            symbols = (1..30).map { DreamSymbol("Symbol $it", "Bedeutung $it") },
            themes = listOf("Aufstieg"), emotions = listOf("Staunen"), recommendations = listOf("Den Turm zeichnen."),
            dramaticExposition = "Am Fuß", dramaticDevelopment = "Aufstieg", dramaticCrisis = "Wind", dramaticResolution = "Oben",
            coreEmotions = listOf("Staunen", "Angst"), dreamEgoRole = "Beobachter", agencyScore = 7,
        )

        // The counter is static and shared by every render and test in the JVM, so it is reset
        // right before this render.
        ShadowPdfDocument.finishedPages = 0
        DreamRenderer.render(context, dream, emptyList<Any>(), ChartPalette.LIGHT)
        // Baseline page count for the dream alone. The second render only has to exceed it,
        // whatever the exact number.
        val dreamOnly = ShadowPdfDocument.finishedPages

        ShadowPdfDocument.finishedPages = 0
        val file = DreamRenderer.render(context, dream, listOf(analysis), ChartPalette.LIGHT)
        // Only the file's existence is checked, because the shadow writes no bytes into it.
        assertTrue(file.exists())
        // Thirty symbol lines and the other sections do not fit on the dream's one page.
        assertTrue("pages ${ShadowPdfDocument.finishedPages} vs $dreamOnly", ShadowPdfDocument.finishedPages > dreamOnly)
    }
}
