package com.galveren.app.history

import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.material3.Text
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import app.dream.dreamDetailsScreen
import app.subscription.SubscriptionViewModel
import com.galveren.app.core.data.model.Analysis
import com.galveren.app.core.data.model.AnalysisType
import com.galveren.app.core.data.model.DreamInput
import com.galveren.app.core.repository.AnalysisRepository
import com.galveren.app.core.repository.DreamRepository
import com.galveren.app.core.repository.Result
import com.galveren.app.export.ShadowPdfDocument
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.compose.KoinContext
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.time.LocalDateTime

/**
 * The "dream_details" route's screen as ComposableRouteBuilder case 1 calls it (its view model from
 * the app's Koin), over a dream and its GENERAL analysis made through the app's repositories
 * against the analysis backend stand-in.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowPdfDocument::class])
class DreamDetailsScreenTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    private lateinit var nav: NavHostController
    private lateinit var dreamId: String
    private lateinit var analysis: Analysis
    private val dreams get() = GlobalContext.get().get<DreamRepository>()

    @Before
    fun setUp() = runBlocking {
        val dream = (dreams.createDream(DreamInput(title = "Der Turm", content = "Ich stieg auf einen Turm aus Glas",
            date = LocalDateTime.of(2026, 3, 8, 6, 30))) as Result.Success).data
        dreamId = dream.id
        analysis = (GlobalContext.get().get<AnalysisRepository>().createAnalysis(dream.id, dream.content, AnalysisType.GENERAL)
            as Result.Success).data
        val subscriptions = GlobalContext.get().get<SubscriptionViewModel>()
        Robolectric.buildActivity(ComponentActivity::class.java).setup().get().setContent {
            nav = rememberNavController()
            KoinContext { NavHost(nav, startDestination = "details") {
                composable("history") { Text("history route") }
                composable("details") {
                    dreamDetailsScreen(dreamId, AnalysisType.GENERAL, { nav.popBackStack() }, {}, { nav.navigate("history") }, null, {}, {},
                        null, subscriptions, currentComposer, 0)
                }
            } }
        }
        waitFor { compose.onAllNodesWithText("Ich stieg auf einen Turm aus Glas").fetchSemanticsNodes().isNotEmpty() }
    }

    @After
    fun tearDown() { stopKoin() }

    private fun waitFor(condition: () -> Boolean) = compose.waitUntil(5000) {
        Thread.sleep(20)
        shadowOf(Looper.getMainLooper()).idle()
        condition()
    }

    @Test
    fun detailsShowTheDreamAndItsAnalysisTab() {
        waitFor { compose.onAllNodesWithText(analysis.interpretation).fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithText("Der Turm").assertExists()
    }

    @Test
    fun exportAsTextAndPdf() {
        val context = GlobalContext.get().get<android.content.Context>()
        val dir = context.getExternalFilesDir(null) ?: context.filesDir
        compose.onNodeWithTag("dream_export_text").performScrollTo().performClick()
        waitFor { dir.listFiles().orEmpty().any { it.name.endsWith(".txt") } }
        val file = dir.listFiles().orEmpty().first { it.name.endsWith(".txt") }
        assertTrue(file.readText().contains("Ich stieg auf einen Turm aus Glas"))

        // The PDF report gets its pages (Robolectric's PdfDocument writes no bytes: see README).
        ShadowPdfDocument.finishedPages = 0
        compose.onNodeWithTag("dream_export_pdf").performScrollTo().performClick()
        waitFor { dir.listFiles().orEmpty().any { it.name.endsWith(".pdf") } && ShadowPdfDocument.finishedPages >= 1 }
    }

    @Test
    fun deleteRemovesTheDream() {
        compose.onNodeWithTag("dream_delete").performScrollTo().performClick()
        waitFor { compose.onAllNodesWithText("history route").fetchSemanticsNodes().isNotEmpty() }
        waitFor { runBlocking { dreams.getDreamById(dreamId).first() } == null }
    }
}
