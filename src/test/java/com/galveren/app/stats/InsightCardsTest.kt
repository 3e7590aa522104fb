/*
 * Checks the statistics screens against two dreams saved through DreamRepository before each test:
 * the trends screen's weekday and recurrence figures, and the export that writes the stats to a
 * text file. saveTwoDreams saves auth tokens first, then creates both dreams. idleUntil drains the
 * main looper until loading has finished, since loading runs off the main thread. Koin is stopped
 * after each test.
 */
package com.galveren.app.stats

import android.content.Context
import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.test.assertTextContains
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import app.analysis.ActionDispatcher
import app.soldanex.SoldaNexViewModel
import app.subscription.SubscriptionViewModel
import app.ui.optionsScreen
import app.ui2.LaunchAction
import com.galveren.app.core.data.model.DreamInput
import com.galveren.app.core.data.model.DreamMood
import com.galveren.app.core.repository.DreamRepository
import com.galveren.app.core.repository.Result
import com.galveren.app.core.util.AuthTokenStore
import java.io.File
import java.time.LocalDate
import java.time.format.TextStyle
import java.util.Locale
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertFalse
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
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The first commit's insight cards (VisionSectionContent) on the trends route, and the stats export. */
@RunWith(RobolectricTestRunner::class)
class InsightCardsTest {
    @get:Rule
    val composeRule = createEmptyComposeRule()

    @Before
    fun saveTwoDreams() = runBlocking {
        val koin = GlobalContext.get()
        koin.get<AuthTokenStore>().saveTokens("token-insights", "refresh-1", "user-1")
        val dreams: DreamRepository = koin.get()
        // Two dreams with different moods and one distinct tag each; check throws
        // IllegalStateException at once if either save does not return Result.Success.
        listOf(
            DreamInput(title = "Flug", content = "Ich flog über das Meer", mood = DreamMood.HAPPY, tags = listOf("Fliegen")),
            DreamInput(title = "Tiefe", content = "Ich tauchte im Wasser", mood = DreamMood.SAD, tags = listOf("Wasser"))
        ).forEach { check(dreams.createDream(it) is Result.Success) }
    }

    @After
    fun stopApp() = stopKoin()

    /**
     * Like a waitFor without Compose idling: it runs main-looper tasks and sleeps 10 ms until
     * done() holds, and throws "not loaded" after 10 seconds.
     */
    private fun idleUntil(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!done()) {
            check(System.currentTimeMillis() < end) { "not loaded" }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
    }

    @Test
    fun trendsShowTheInsightCardsOfTheSavedDreams() {
        // As ComposableRouteBuilder kind 3 composes the "trends" route.
        val koin = GlobalContext.get()
        val subscriptions = koin.get<SubscriptionViewModel>()
        val dispatcher = ActionDispatcher(null, null as Any?, null, 10)
        Robolectric.buildActivity(ComponentActivity::class.java).setup().get().setContent {
            // KoinContext is handed the running Koin instance explicitly.
            KoinContext(koin) { optionsScreen({}, {}, dispatcher, {}, {}, null, null, subscriptions, currentComposer, 16777216) }
        }
        // Wochentage appears once the weekday section has loaded.
        idleUntil { composeRule.onAllNodesWithText("Wochentage").fetchSemanticsNodes().isNotEmpty() }
        // Day of week: both dreams were saved today.
        val today = LocalDate.now().dayOfWeek.getDisplayName(TextStyle.FULL, Locale.getDefault())
        // Today's weekday name, in FULL style for the default locale, carries the count 2, since
        // both dreams are dated today.
        composeRule.onNodeWithText(today).assertTextContains("2")
        // Morphology: no dream recurs.
        composeRule.onNodeWithText("Traumgestalt").assertExists()
        // With two different dreams, the recurrence figure reads 0 and 0 %.
        composeRule.onNodeWithText("↻").assertTextContains("0 · 0 %")
    }

    @Test
    fun exportWritesTheComputedStatsAndClosesTheDialog() {
        val context: Context = RuntimeEnvironment.getApplication()
        val viewModel = GlobalContext.get().get<SoldaNexViewModel>()
        // Waits until loading is finished and both dreams are counted; this view model comes from
        // Koin and loads without any UI.
        idleUntil { !viewModel.stats.value.isLoading && viewModel.stats.value.totalDreams == 2 }
        // true stands for an open dialog, which the action must set to false.
        val dialog = mutableStateOf(true)
        // runBlocking waits for any coroutine launched in the scope passed in, so the action has
        // finished before the checks.
        runBlocking { LaunchAction(this, dialog, context, viewModel.stats.value, 0).invoke() }
        assertFalse(dialog.value)
        // Reads from the external files directory, or filesDir when that is null, with today's
        // date in the name, as in galveren_stats_yyyy-MM-dd.txt.
        val text = File(context.getExternalFilesDir(null) ?: context.filesDir, "galveren_stats_${LocalDate.now()}.txt").readText()
        // The tag Fliegen is counted as "#fliegen 1". The text is the failure message, so a
        // mismatch prints the whole file.
        assertTrue(text, text.contains("#fliegen 1") && text.contains("Träume: 2"))
    }
}
