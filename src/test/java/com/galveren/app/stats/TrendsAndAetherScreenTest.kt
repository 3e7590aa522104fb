/*
 * Composes the home, trends and Aether screens in a bare ComponentActivity under the running Koin.
 * The data is three saved dreams whose dates are rewritten through DreamDao to today, yesterday
 * and two days ago. show sets the content inside KoinContext and idles the main looper until a
 * marker text appears. Each test then asserts on figures, tags and cards, or clicks through the
 * navigation callbacks. stopKoin after each test lets the next test start Koin anew.
 */
package com.galveren.app.stats

import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.test.assertCountEquals
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.assertTextContains
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import app.database.dao.DreamDao
import app.analysis.ActionDispatcher
import app.screens.settingsScreen
import app.subscription.SubscriptionViewModel
import app.ui.optionsScreen
import com.galveren.app.core.data.model.DreamInput
import com.galveren.app.core.data.model.DreamMood
import com.galveren.app.core.repository.DreamRepository
import com.galveren.app.core.repository.Result
import com.galveren.app.core.util.AuthTokenStore
import com.galveren.app.feature.aether.aetherScreen
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.compose.KoinContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.LocalDateTime

/**
 * The home, trends and Aether screens (as their routes call them) over three dreams saved on three days in a row, with the view
 * models and repositories from the app's Koin (TestGalverenApplication starts it).
 */
@RunWith(RobolectricTestRunner::class)
class TrendsAndAetherScreenTest {
    @get:Rule
    val composeRule = createEmptyComposeRule()

    @Before
    fun saveThreeDreams() = runBlocking {
        val koin = GlobalContext.get()
        koin.get<AuthTokenStore>().saveTokens("token-screens", "refresh-1", "user-1")
        val dreams: DreamRepository = koin.get()
        val dao: DreamDao = koin.get()
        val saved = listOf(
            DreamInput(title = "Flug", content = "Ich flog über das Meer", mood = DreamMood.HAPPY, tags = listOf("Fliegen")),
            DreamInput(title = "Flucht", content = "Etwas jagte mich", mood = DreamMood.HAPPY, tags = listOf("Angst")),
            DreamInput(title = "Tiefe", content = "Ich tauchte im Wasser", mood = DreamMood.SAD, tags = listOf("Wasser"))
        ).map { (dreams.createDream(it) as Result.Success).data }
        // Today, yesterday and the day before: one dream a day.
        saved.forEachIndexed { daysAgo, dream ->
            val entity = dao.getDreamById(dream.id)!!
            // Index 0 is today, 1 yesterday and 2 the day before: three consecutive days, which
            // gives the 3-day current and longest streaks.
            val at = LocalDateTime.now().minusDays(daysAgo.toLong())
            // Both createdAt and date are replaced, and every other field of the stored entity is
            // kept. A missing row fails setup at the !! above.
            dao.updateDream(entity.copy(createdAt = at, date = at))
        }
    }

    @After
    fun stopApp() = stopKoin()

    private fun show(loaded: String = "Aktivität", content: @androidx.compose.runtime.Composable () -> Unit) {
        // KoinContext hands the screens this test's Koin: koin-compose keeps the first one it met
        // as its default, and each test starts the app (and Koin) anew.
        val koin = GlobalContext.get()
        // setup() takes the new activity to resumed before setContent, and each call to show
        // builds its own activity.
        Robolectric.buildActivity(ComponentActivity::class.java).setup().get().setContent { KoinContext(koin) { content() } }
        val end = System.currentTimeMillis() + 10_000
        // The view models compute on the main looper; wait until the screens have their data.
        while (composeRule.onAllNodesWithText(loaded).fetchSemanticsNodes().isEmpty() &&
            composeRule.onAllNodesWithText("Häufigste Symbole").fetchSemanticsNodes().isEmpty()) {
            check(System.currentTimeMillis() < end) { "screen did not load" }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
    }

    @Test
    fun trendsShowTheStreakTheMoodCountsAndTheHeatmap() {
        // As ComposableRouteBuilder kind 3 composes the "trends" route (its callbacks are the Theme ones).
        val subscriptions = GlobalContext.get().get<SubscriptionViewModel>()
        val dispatcher = ActionDispatcher(null, null as Any?, null, 10)
        show { optionsScreen({}, {}, dispatcher, {}, {}, null, null, subscriptions, currentComposer, 16777216) }
        composeRule.onNodeWithText("Aktuelle Serie").assertTextContains("3 Tage")
        composeRule.onNodeWithText("Längste Serie").assertTextContains("3 Tage")
        composeRule.onNodeWithText("Träume").assertTextContains("3")
        // The mood counts come from setup's two HAPPY dreams and one SAD dream.
        composeRule.onNodeWithText("😊 Happy").assertTextContains("2")
        composeRule.onNodeWithText("😢 Sad").assertTextContains("1")
        // The heatmap draws its grid and legend only when there is activity.
        composeRule.onNodeWithText("weniger").assertExists()
        // Zero nodes with the empty-state text confirms the heatmap took its branch for days with
        // activity.
        composeRule.onAllNodesWithText("Noch keine Aktivität").assertCountEquals(0)
    }

    @Test
    fun homeShowsTheSavedDreamsFiguresTagsAndCards() {
        val opened = mutableListOf<String>()
        // As ScreenRouteBuilder kind 7 composes the "home" route.
        show("Diese Woche") {
            // Each callback appends a route name. The second and fifth both append trends, so the
            // list cannot tell which of them a click fired.
            settingsScreen({ opened += "editor" }, { opened += "trends" }, { opened += "history" }, { opened += "aether" },
                { opened += "trends" }, { opened += "profile" }, null, currentComposer, 0)
        }
        composeRule.onNodeWithText("Träume").assertTextContains("3")
        composeRule.onNodeWithText("Diese Woche").assertTextContains("3")
        composeRule.onNodeWithText("Stimmung").assertTextContains("Happy")
        composeRule.onNodeWithText("Fliegen 1").assertExists()
        composeRule.onNodeWithText("Flug", substring = true).assertExists()
        // performScrollTo brings each target into view before it is clicked, and the click order
        // sets the order of the list asserted below.
        composeRule.onNodeWithText("Trends", substring = true).performScrollTo().performClick()
        composeRule.onNodeWithText("Neuer Traum").performScrollTo().performClick()
        assertEquals(listOf("trends", "editor"), opened)
    }

    @Test
    fun aetherShowsTheDreamsTagsAmongTheInsights() {
        var back = 0
        // back counts calls of the first callback, and the back button's click must raise it
        // exactly once.
        show { aetherScreen({ back++ }, null, currentComposer, 0) }
        composeRule.onNodeWithText("Fliegen · ", substring = true).assertIsDisplayed()
        composeRule.onNodeWithText("Angst · ", substring = true).assertIsDisplayed()
        // Picking a category shows that category's tags as bubbles.
        composeRule.onNodeWithText("Fear").performClick()
        composeRule.onNodeWithText("Angst · ", substring = true).assertIsDisplayed()
        composeRule.onNodeWithText("←  Äther").performClick()
        assertEquals(1, back)
    }
}
