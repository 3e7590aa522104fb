/*
 * Hosts the history route in a plain ComponentActivity with a small NavHost. History is the start
 * destination, built by DispatcherNavContent kind 1, and the details route only prints its dreamId
 * and tab arguments. setUp stores two dreams in different months through Koin's DreamRepository
 * before setting the content, then waits for the list to show them. The tests check month
 * grouping, search filtering and navigation through the nodes and the NavHostController kept in
 * nav.
 */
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
import androidx.compose.ui.test.performTextInput
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import app.analysis.ActionDispatcher
import app.navigation.DispatcherNavContent
import com.galveren.app.core.data.model.DreamInput
import com.galveren.app.core.repository.DreamRepository
import com.galveren.app.core.repository.Result
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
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
import java.time.LocalDateTime
import java.time.YearMonth
import java.time.format.DateTimeFormatter

/**
 * The "history" route as NavHostLambda kind 2 composes it (DispatcherNavContent kind 1, its view
 * model from the app's Koin), over dreams saved through the app's DreamRepository.
 */
@RunWith(RobolectricTestRunner::class)
class HistoryScreenTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    private lateinit var nav: NavHostController
    private lateinit var towerId: String

    @Before
    fun setUp() = runBlocking {
        val dreams = GlobalContext.get().get<DreamRepository>()
        // The tower dream's id is kept so the test can compare it with the id the details route
        // receives.
        towerId = (dreams.createDream(DreamInput(title = "Der Turm", content = "Ich stieg auf einen Turm",
            date = LocalDateTime.of(2026, 3, 8, 6, 30), tags = listOf("turm"))) as Result.Success).data.id
        dreams.createDream(DreamInput(title = "Das Meer", content = "Wellen über dem Haus",
            date = LocalDateTime.of(2026, 2, 1, 7, 0), tags = listOf("wasser")))
        // Setting content on the activity from buildActivity gives the empty compose rule a
        // composition to find.
        Robolectric.buildActivity(ComponentActivity::class.java).setup().get().setContent {
            nav = rememberNavController()
            // KoinContext makes the app's Koin available to the composables inside it.
            KoinContext { NavHost(nav, startDestination = "history") {
                // The lambda returned by DispatcherNavContent is invoked by hand with the
                // composable scope, the back stack entry, the current composer and 0.
                composable("history") { DispatcherNavContent(1, ActionDispatcher(null, null, null, 0), nav)(this, it, currentComposer, 0) }
                // A text-only destination with the real route pattern. Its text shows which dream
                // id and tab the history screen passed.
                composable("dream_details/{dreamId}?tab={tab}") { Text("details " + it.arguments?.getString("dreamId") + " " + it.arguments?.getString("tab")) }
            } }
        }
        // Every test starts only after the list has loaded the saved dreams.
        waitFor { compose.onAllNodesWithText("Das Meer").fetchSemanticsNodes().isNotEmpty() }
    }

    @After
    fun tearDown() { stopKoin() }

    /**
     * Each poll sleeps 20 ms, runs all queued main-looper work and then checks. waitUntil fails
     * after 5 seconds.
     */
    private fun waitFor(condition: () -> Boolean) = compose.waitUntil(5000) {
        Thread.sleep(20)
        shadowOf(Looper.getMainLooper()).idle()
        condition()
    }

    /**
     * Formatted in the JVM's default locale. The ignoreCase checks allow the screen's
     * capitalisation to differ.
     */
    private fun month(m: Int) = YearMonth.of(2026, m).format(DateTimeFormatter.ofPattern("MMMM yyyy"))

    @Test
    fun savedDreamsAreListedByMonthAndSearchFiltersThem() {
        compose.onNodeWithText(month(3), ignoreCase = true).assertExists()
        compose.onNodeWithText(month(2), ignoreCase = true).assertExists()
        // Nothing in the sea dream's title, content or tag contains "turm", so only the tower
        // dream should remain.
        compose.onNodeWithTag("history_search").performTextInput("turm")
        waitFor { compose.onAllNodesWithText("Das Meer").fetchSemanticsNodes().isEmpty() }
        compose.onNodeWithText("Der Turm").assertExists()
    }

    @Test
    fun openingADreamGoesToItsDetails() {
        compose.onNodeWithText("Der Turm").performClick()
        // The text shows that the list passed this dream's id and GENERAL as the tab argument.
        waitFor { compose.onAllNodesWithText("details $towerId GENERAL").fetchSemanticsNodes().isNotEmpty() }
        // currentDestination reports the route pattern, not the filled-in path.
        assertEquals("dream_details/{dreamId}?tab={tab}", nav.currentDestination?.route)
    }
}
