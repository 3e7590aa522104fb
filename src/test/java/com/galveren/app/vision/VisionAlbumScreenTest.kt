/*
 * Saves one dream under a per-test token, then composes screens in separate activities and polls
 * the main looper until a matching node appears. The first test generates an image on the vision
 * screen, then opens the album in a second activity. It opens the image there and checks the share
 * intent the activity starts. The second test shows the album for a dream that has no image and
 * passes once the empty text appears.
 */
package com.galveren.app.vision

import android.content.Intent
import android.net.Uri
import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.performClick
import app.subscription.trendsScreen
import app.vision.EnrichmentScreen
import com.galveren.app.core.data.model.DreamInput
import com.galveren.app.core.repository.DreamRepository
import com.galveren.app.core.repository.Result
import com.galveren.app.core.util.AuthTokenStore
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

/**
 * The vision album (route vision_album: trendsScreen with its VisionAlbumViewModel from the app's
 * Koin) over a saved dream; images are generated on the vision screen against the analysis
 * backend's stand-in.
 */
@RunWith(RobolectricTestRunner::class)
class VisionAlbumScreenTest {
    @get:Rule
    val composeRule = createEmptyComposeRule()

    @get:Rule
    val testName = TestName()

    private lateinit var dreamId: String

    @Before
    fun saveDream() = runBlocking {
        val koin = GlobalContext.get()
        // The method name makes the token differ per test, and the album- prefix keeps it apart
        // from VisionScreenTest's tokens.
        koin.get<AuthTokenStore>().saveTokens("token-album-${testName.methodName}", "refresh-1", "user-1")
        dreamId = (koin.get<DreamRepository>().createDream(DreamInput(title = "Der Turm", content = "Ich stieg auf einen hohen Turm")) as Result.Success).data.id
    }

    @After
    fun stopApp() = stopKoin()

    /** Composes [content] in a new activity (so its view models are built anew) and waits for [matcher]. */
    private fun showUntil(matcher: SemanticsMatcher, content: @Composable () -> Unit): ComponentActivity {
        val koin = GlobalContext.get()
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent { KoinContext(koin) { content() } }
        waitFor(matcher)
        // The activity is returned so that shadowOf can later read the intents it started.
        return activity
    }

    private fun waitFor(matcher: SemanticsMatcher) {
        // The deadline is twenty seconds, twice the wait of the stats tests, and the timeout
        // message names the matcher.
        val end = System.currentTimeMillis() + 20_000
        while (composeRule.onAllNodes(matcher).fetchSemanticsNodes().isEmpty()) {
            check(System.currentTimeMillis() < end) { "${matcher.description} never shown" }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
    }

    /**
     * This composable is composed anew in each activity that shows it.
     */
    private val album = @Composable { trendsScreen({}, {}, null, currentComposer, 0) }

    @Test
    fun theAlbumShowsAGeneratedImageOpensAndSharesIt() {
        showUntil(hasText("Traumbild erzeugen")) { EnrichmentScreen(dreamId, onComplete = {}, onBack = {}, onNavigate = {}) }
        // onFirst picks one node when more than one carries the text.
        composeRule.onAllNodes(hasText("Traumbild erzeugen")).onFirst().performClick()
        waitFor(hasText("✦ scene"))

        // The album opens in a second activity while the vision screen's activity still exists, so
        // the rule searches both trees.
        val activity = showUntil(hasContentDescription("Bild vergrößern"), album)
        // The vision screen's variant "scene" is not one the album's badge names.
        waitFor(hasText("✦ Vision"))
        composeRule.onAllNodes(hasText("✦ Vision")).onFirst().performClick()
        waitFor(hasText("Speichern"))
        waitFor(hasText("Teilen"))

        // Sharing offers the image as a PNG through the app's file provider.
        composeRule.onAllNodes(hasText("Teilen")).onFirst().performClick()
        // The started activity carries the share intent in EXTRA_INTENT, the way a chooser intent
        // does. A missing activity or extra fails at the !!.
        val shared = shadowOf(activity).nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals("image/png", shared.type)
        assertEquals("com.galveren.app.provider", shared.getParcelableExtra<Uri>(Intent.EXTRA_STREAM)!!.authority)
    }

    @Test
    fun anAlbumWithoutImagesSaysSo() {
        // No assertion follows: the test passes when the empty text appears within twenty seconds
        // and fails through check otherwise.
        showUntil(hasText("Noch keine Traumbilder"), album)
    }
}
