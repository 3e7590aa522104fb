/*
 * Walks the feedback_flow route from end to end in Robolectric: the rating, the whole beta survey
 * and the reward claim. Along the way it checks the store intent, the request the survey sends,
 * the stored preferences and the view model's state. The NavHost starts at a dream_editor marker
 * and the test then navigates to feedback_flow, so closing the reward dialog has a route to return
 * to. Each step clicks a labelled control and then waits, because the view model and the survey
 * submission finish on background coroutines. Preferences are cleared before the test and Koin is
 * stopped after it, as on a fresh install.
 */
package com.galveren.app.paywall

import android.app.Application
import android.content.ComponentName
import android.content.Intent
import androidx.activity.ComponentActivity
import androidx.compose.material3.Text
import androidx.compose.ui.test.assertIsNotEnabled
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import androidx.test.core.app.ApplicationProvider
import app.navigation.AuthRouteBuilder
import app.subscription.SubscriptionViewModel
import com.galveren.app.core.util.UserPrefsRepository
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.rules.ExternalResource
import org.junit.runner.RunWith
import org.koin.androidx.compose.koinViewModel
import org.koin.compose.KoinContext
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import standin.BetaFeedbackRoutes
import java.time.LocalDate

/**
 * The route "feedback_flow" as AuthRouteBuilder(vm, nav, 1) composes it, registered as the graph
 * registers its routes, with the app's SubscriptionViewModel from Koin, on a fresh install in the
 * DEFAULT release mode: rating step, the beta survey walked to its end, the claim and its dialog.
 */
@RunWith(RobolectricTestRunner::class)
class FeedbackFlowRouteTest {
    private val app: Application = ApplicationProvider.getApplicationContext()

    /**
     * Order 0 registers ComponentActivity with the shadow package manager before the compose rule
     * launches it.
     */
    @get:Rule(order = 0) val hostActivity = object : ExternalResource() {
        override fun before() {
            shadowOf(app.packageManager).addActivityIfNotPresent(ComponentName(app, ComponentActivity::class.java))
        }
    }
    @get:Rule(order = 1) val compose = createComposeRule()

    private lateinit var prefs: UserPrefsRepository
    /**
     * Caught during composition; usable only after setContent.
     */
    private lateinit var nav: NavHostController
    private lateinit var vm: SubscriptionViewModel

    @Before
    fun freshInstall() {
        // Wipes the preferences of the running Koin instance so the flow starts with neither step
        // done.
        prefs = GlobalContext.get().get()
        runBlocking { prefs.clearPreferences() }
    }

    @After
    fun stopApp() = stopKoin()

    /**
     * Polls for at most 10 seconds, draining the main looper and waiting for Compose idle between
     * 10 ms sleeps, and throws "timed out" after that.
     */
    private fun waitFor(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!condition()) {
            check(System.currentTimeMillis() < end) { "timed out" }
            ShadowLooper.idleMainLooper()
            compose.waitForIdle()
            Thread.sleep(10)
        }
    }

    private fun route() = nav.currentBackStackEntry?.destination?.route

    /**
     * click taps a node already on screen; choose scrolls it into view first, for controls further
     * down a scrolling list.
     */
    private fun click(text: String) = compose.onNodeWithText(text).performClick()
    private fun choose(text: String) = compose.onNodeWithText(text).performScrollTo().performClick()
    /**
     * Lets the next question recompose before the following lookup.
     */
    private fun next() { click("Weiter \u2192"); compose.waitForIdle() }

    @Test
    fun ratingAndTheWholeSurveyEarnTheRewardAndTheClaimShowsTheDialog() {
        compose.setContent {
            // The Koin of this test's start of the app (each test starts it anew).
            KoinContext {
                val navController = rememberNavController()
                val viewModel = koinViewModel<SubscriptionViewModel>()
                nav = navController
                vm = viewModel
                NavHost(navController, "dream_editor") {
                    J4.e_2.t(this, "feedback_flow", null, i0.b_2(true, 1, AuthRouteBuilder(viewModel, navController, 1)), 126)
                    composable("dream_editor") { Text("route dream_editor") }
                }
            }
        }
        // runOnIdle runs the navigation on the UI thread after the first composition, once the
        // graph exists.
        compose.runOnIdle { nav.navigate("feedback_flow") }
        compose.onNodeWithText("Dein Feedback zur Beta").assertExists()

        // Step 1: the store page opens and the rating step counts as started.
        choose("Jetzt bewerten")
        assertEquals("market://details?id=${app.packageName}", shadowOf(app).nextStartedActivity.dataString)
        // feedbackRatingStarted becomes true on a background coroutine, hence the wait.
        waitFor { vm.uiState.value.feedbackRatingStarted }

        // Step 2: the survey, intro, 17 questions (a question without an answer does not go on), closing screen.
        choose("Umfrage starten")
        click("Los geht's")
        compose.waitForIdle()
        // With no answer chosen, the next button is disabled.
        compose.onNodeWithText("Weiter \u2192").assertIsNotEnabled()
        // One answer per question, in the order the questions appear; a label that the current
        // question does not show makes onNodeWithText fail. The thirteenth answer is "9".
        for (answer in listOf("4", "5", "4", "3", "Selten", "4", "Jung", "Ein wenig", "Neugierig", "5", "4",
                "Traumanalysen", "9", "Vielleicht", "3–4,99 €")) {
            choose(answer)
            next()
        }
        next() // q16 is optional
        click("Absenden")
        // Fertig appears only after the submission returns; runCatching turns the failing
        // assertion into false so waitFor keeps polling.
        waitFor { runCatching { compose.onNodeWithText("Fertig").assertExists() }.isSuccess }
        // BetaFeedbackRoutes.received holds what was sent as pairs of a path and a body whose
        // fields are read by key; last() is the survey's request.
        val sent = BetaFeedbackRoutes.received.last()
        assertEquals("/beta-survey", sent.first)
        // The thirteenth answer, 9, is the value sent under q13_nps_score.
        assertEquals(9, sent.second.get("q13_nps_score").asInt)
        click("Fertig")
        // The completion flag is set in the background after Fertig.
        waitFor { vm.uiState.value.feedbackSurveyCompleted }

        // Both steps done: the claim records the reward and shows the dialog; closing it leaves the flow.
        choose("🎁 Bonustage")
        // The dialog appears only after the claim has been processed.
        waitFor { runCatching { compose.onNodeWithText("30 Tage Premium freigeschaltet").assertExists() }.isSuccess }
        // The reward date is today's, in LocalDate text form.
        assertEquals(LocalDate.now().toString(), runBlocking { prefs.getFeedbackRewardGrantedDate() })
        assertTrue(vm.uiState.value.feedbackRewardActive)
        // The close label is read from the app's string resource rather than written out.
        click(app.getString(com.galveren.app.R.string.common_close))
        // Closing the dialog leaves the flow and returns to dream_editor.
        waitFor { route() == "dream_editor" }
        compose.onNodeWithText("30 Tage Premium freigeschaltet").assertDoesNotExist()
    }
}
