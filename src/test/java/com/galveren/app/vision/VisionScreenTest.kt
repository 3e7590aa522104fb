/*
 * Drives the vision screen for a saved dream: it composes the screen in its own activity, clicks
 * the generate button and polls the main looper until the result appears. The first test reads the
 * stored analysis through AnalysisRepository and recomposes the screen from stored data. It then
 * waits for the album view model to list the dream. The second test uses up the per-token image
 * quota across several dreams and checks the quota message. showUntil returns the
 * ActivityController, so a screen can be destroyed.
 */
package com.galveren.app.vision

import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.runtime.Composable
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.printToString
import app.vision.EnrichmentScreen
import app.vision.VisionAlbumViewModel
import com.galveren.app.core.data.model.AnalysisType
import com.galveren.app.core.data.model.DreamInput
import com.galveren.app.core.repository.AnalysisRepository
import com.galveren.app.core.repository.DreamRepository
import com.galveren.app.core.repository.Result
import com.galveren.app.core.util.AuthTokenStore
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TestName
import org.junit.runner.RunWith
import org.koin.compose.KoinContext
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import standin.AnalysisBackendStandIn

/**
 * The vision screen (route vision/{dreamId}: EnrichmentScreen with its DreamViewModel from the
 * app's Koin) over a saved dream, against the analysis backend's stand-in. Each test signs in with
 * its own token, so each has its own image quota at the stand-in.
 */
@RunWith(RobolectricTestRunner::class)
class VisionScreenTest {
    @get:Rule
    val composeRule = createEmptyComposeRule()

    @get:Rule
    val testName = TestName()

    private lateinit var dreamId: String

    @Before
    fun saveDream() = runBlocking {
        val koin = GlobalContext.get()
        koin.get<AuthTokenStore>().saveTokens("token-${testName.methodName}", "refresh-1", "user-1")
        dreamId = (koin.get<DreamRepository>().createDream(DreamInput(title = "Der Turm", content = "Ich stieg auf einen hohen Turm")) as Result.Success).data.id
    }

    @After
    fun stopApp() = stopKoin()

    /** Composes [content] in a new activity (so its view models are built anew) and waits for [text]. */
    private fun showUntil(text: String, content: @Composable () -> Unit): ActivityController<ComponentActivity> {
        val koin = GlobalContext.get()
        // setup() takes the activity to resumed, and the controller is kept so that callers can
        // destroy the activity.
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup()
        activity.get().setContent { KoinContext(koin) { content() } }
        waitFor(text)
        return activity
    }

    private fun waitFor(text: String) {
        val end = System.currentTimeMillis() + 20_000
        // The match is on a substring, so any node whose text contains the target ends the wait.
        while (composeRule.onAllNodesWithText(text, substring = true).fetchSemanticsNodes().isEmpty()) {
            // The timeout message prints only the first root's semantics tree.
            check(System.currentTimeMillis() < end) { "\"$text\" never shown: " + composeRule.onAllNodes(androidx.compose.ui.test.isRoot())[0].printToString() }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
    }

    /**
     * Each call builds a new lambda that reads dreamId when it is composed, so the id reassigned
     * in the quota loop reaches the next screen.
     */
    private fun visionScreen() = @Composable { EnrichmentScreen(dreamId, onComplete = {}, onBack = {}, onNavigate = {}) }

    @Test
    fun aGeneratedImageIsShownStoredWithTheDreamAndInTheAlbum() = runBlocking {
        showUntil("Traumbild erzeugen", visionScreen())
        composeRule.onNodeWithText("Traumbild erzeugen").performClick()
        waitFor("✦ scene")
        composeRule.onNodeWithContentDescription("Traumbild").assertExists()

        val koin = GlobalContext.get()
        // first() takes the flow's current list, and single() fails unless the dream has exactly
        // one analysis.
        val stored = koin.get<AnalysisRepository>().getAnalysesForDream(dreamId).first().single()
        assertEquals(AnalysisType.VISION, stored.type)
        assertEquals("scene", stored.visionVariant)

        // Built again, the screen shows the stored image, and the album lists the dream.
        showUntil("✦ scene", visionScreen())
        val album = koin.get<VisionAlbumViewModel>()
        val end = System.currentTimeMillis() + 20_000
        // Polls the album view model from Koin, with the same twenty-second deadline, until its
        // load finishes.
        while (album.uiState.value.isLoading) {
            check(System.currentTimeMillis() < end) { "album never loaded" }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        assertEquals(listOf(dreamId), album.uiState.value.visions.map { it.id })
    }

    @Test
    fun aQuotaAnswerShowsItsMessage() {
        // The screen makes one image per dream (its selected type), so the stand-in's per-user image
        // quota is used up over as many dreams; the next dream's image gets the quota answer.
        val dreams = GlobalContext.get().get<DreamRepository>()
        // The range 0..IMAGE_QUOTA runs IMAGE_QUOTA + 1 times. If IMAGE_QUOTA were 3, rounds 0 to
        // 2 would get images and the fourth click would meet the quota.
        for (made in 0..AnalysisBackendStandIn.IMAGE_QUOTA) {
            // Round 0 uses the dream from saveDream. Each later round creates a new dream and
            // points dreamId at it.
            if (made > 0) dreamId = runBlocking {
                (dreams.createDream(DreamInput(title = "Traum $made", content = "Ich ging durch einen Wald")) as Result.Success).data.id
            }
            val screen = showUntil("Traumbild erzeugen", visionScreen())
            composeRule.onNodeWithText("Traumbild erzeugen").performClick()
            // The last click is left pending, with its screen still alive, for the quota message
            // awaited below.
            if (made == AnalysisBackendStandIn.IMAGE_QUOTA) break
            waitFor("✦ scene")
            // Destroying each finished screen removes its "✦ scene" and button nodes. Without
            // that, the next round's single-node lookup and wait, and the final check for no ✦,
            // would also see the old screens.
            screen.destroy()
        }
        waitFor("Your image quota is used up for now.")
        // Not one node contains ✦, so the quota answer came with no image badge.
        composeRule.onAllNodesWithText("✦", substring = true).fetchSemanticsNodes().let { assertEquals(0, it.size) }
    }
}
