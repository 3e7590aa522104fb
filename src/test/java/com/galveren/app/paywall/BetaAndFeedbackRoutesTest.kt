/*
 * Drives the feedback-offer and expired-beta-trial routes in Robolectric through Compose clicks,
 * then checks where navigation lands and what the preferences repository and the view model's
 * state record. Each test clears the preferences that the running Koin instance holds and composes
 * one start route through graph. It then clicks labelled buttons and polls with waitFor until a
 * route or a stored value changes, because the view model writes on background coroutines. The
 * controller and view model are caught from inside the composition into lateinit fields, so they
 * can be read only after setContent has run. Koin is stopped after each test so the next one
 * starts the app anew.
 */
package com.galveren.app.paywall

import android.app.Application
import android.content.ComponentName
import android.content.Intent
import androidx.activity.ComponentActivity
import androidx.compose.material3.Text
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import androidx.test.core.app.ApplicationProvider
import app.core.AppContext
import app.feedback.FeedbackOfferContent
import app.navigation.BetaTrialExpiredContent
import app.navigation.ViewModelAction
import app.subscription.FreeTrialWelcomeDialog
import app.subscription.SubscriptionUiState
import app.subscription.SubscriptionViewModel
import app.subscription.checkTrialActivation
import app.subscription.runBetaTrialActivation
import com.galveren.app.core.util.UserPrefsRepository
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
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
import java.time.LocalDate

/**
 * The routes "feedback_offer" and "beta_trial_expired" composed as the graph (NavHostLambda kind 2)
 * registers them, with the app's SubscriptionViewModel from Koin (the activity's, as
 * NavigationHostContent takes it), on a fresh install in the DEFAULT release mode.
 */
@RunWith(RobolectricTestRunner::class)
class BetaAndFeedbackRoutesTest {
    /**
     * The Robolectric application; its package manager and its log of started activities are read
     * through shadows.
     */
    private val app: Application = ApplicationProvider.getApplicationContext()

    /**
     * Order 0 runs this before the compose rule launches its host activity: it registers
     * ComponentActivity with the shadow package manager so that the launch can resolve it.
     */
    @get:Rule(order = 0) val hostActivity = object : ExternalResource() {
        override fun before() {
            shadowOf(app.packageManager).addActivityIfNotPresent(ComponentName(app, ComponentActivity::class.java))
        }
    }
    @get:Rule(order = 1) val compose = createComposeRule()

    private lateinit var prefs: UserPrefsRepository
    private lateinit var nav: NavHostController
    private lateinit var vm: SubscriptionViewModel

    @Before
    fun freshInstall() {
        // Takes the repository from the Koin instance already running for the test application,
        // the same one the view model reads, and wipes it so each test starts as a fresh install.
        prefs = GlobalContext.get().get()
        runBlocking { prefs.clearPreferences() }
    }

    /**
     * Stopping Koin lets the next test's application start register its modules again.
     */
    @After
    fun stopApp() = stopKoin()

    /**
     * Polls for at most 10 seconds of wall time. Each round runs pending main-looper tasks, waits
     * for Compose to settle and sleeps 10 ms so background coroutines can post their results. It
     * throws IllegalStateException "timed out" once the deadline passes with the condition still
     * false.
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

    /**
     * Null until the NavHost has composed and pushed its start destination.
     */
    private fun route() = nav.currentBackStackEntry?.destination?.route

    /** [start]'s content registered as the graph does (J4 composable, i0 lambda); the other routes as plain markers. */
    private fun graph(start: String, content: (AppContext, SubscriptionViewModel, NavHostController, State<SubscriptionUiState>) -> Any) {
        // content is called during composition with the Koin view model, its collected state and
        // the controller, and its result goes into the start route's registration.
        compose.setContent {
            // The Koin of this test's start of the app (each test starts it anew).
            KoinContext {
            val navController = rememberNavController()
            val viewModel = koinViewModel<SubscriptionViewModel>()
            val uiState = viewModel.uiState.collectAsState()
            val appContext = AppContext(LocalContext.current, 5)
            // Reassigned on every recomposition so the test body can read the back stack and the
            // state.
            nav = navController
            vm = viewModel
            NavHost(navController, start) {
                J4.e_2.t(this, start, null, i0.b_2(true, 1, content(appContext, viewModel, navController, uiState)), 126)
                // Subtracting start keeps the start route from being registered twice. Each
                // remaining route shows a Text naming it, so arriving there is visible both
                // through route() and on screen.
                for (r in listOf("paywall", "feedback_offer", "feedback_flow", "dream_editor") - start) composable(r) { Text("route $r") }
            }
            }
        }
    }

    @Test
    fun feedbackOfferNoThanksIsStoredAndOpensThePaywall() {
        graph("feedback_offer") { ctx, _, n, state -> FeedbackOfferContent(ctx, state, n) }
        compose.onNodeWithText("Premium für dein Feedback").assertExists()

        // performScrollTo first, so a button below the visible part of its scrolling container is
        // brought on screen before the click.
        compose.onNodeWithText("Nein danke").performScrollTo().performClick()
        waitFor { route() == "paywall" }

        // Stored by the view model's coroutine, off the main thread.
        waitFor { runBlocking { prefs.feedbackOfferDismissedFlow.first() } }
        // The view model's state must mirror the stored flag once the write has landed.
        assertTrue(vm.uiState.value.feedbackOfferDismissed)
        // With no entry below paywall, the navigation removed feedback_offer and paywall is the
        // only entry, so Back does not return to the offer.
        assertNull(nav.previousBackStackEntry) // the offer was popped
    }

    @Test
    fun feedbackOfferOpensTheFlowAndTheRatingOpensTheStorePage() {
        graph("feedback_offer") { ctx, _, n, state -> FeedbackOfferContent(ctx, state, n) }

        compose.onNodeWithText("⭐ Galveren bewerten").performScrollTo().performClick()
        // nextStartedActivity takes the oldest activity start that the shadow application
        // recorded, here the intent fired by the rating button; it is null if nothing was started,
        // and the next line would then throw.
        val store = shadowOf(app).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, store.action)
        // The intent targets the store page for this app's own package name.
        assertEquals("market://details?id=${app.packageName}", store.dataString)

        compose.onNodeWithText("Feedback geben").performScrollTo().performClick()
        waitFor { route() == "feedback_flow" }
        // The flow also replaces the offer on the back stack rather than stacking on it.
        assertNull(nav.previousBackStackEntry)
        // Opening the flow is not a refusal: on a cleared install the dismissed flag stays false.
        assertFalse(runBlocking { prefs.feedbackOfferDismissedFlow.first() })
    }

    @Test
    fun betaTrialExpiredPremiumGoesThroughTheAccessDecision() {
        // This content takes the view model itself as well as its state.
        graph("beta_trial_expired") { ctx, m, n, state -> BetaTrialExpiredContent(ctx, m, n, state) }
        compose.onNodeWithText("Deine Beta-Testphase ist abgelaufen").assertExists()

        // A fresh install without access: the feedback offer comes before the paywall.
        compose.onNodeWithText("Premium holen").performScrollTo().performClick()
        // The click lands on the feedback_offer marker, not on paywall.
        waitFor { route() == "feedback_offer" }
    }

    @Test
    fun betaTrialExtensionOnlyAfterTheBetaFeedbackAndLaterLeavesForTheEditor() {
        graph("beta_trial_expired") { ctx, m, n, state -> BetaTrialExpiredContent(ctx, m, n, state) }

        // First attempt, with neither rating nor survey recorded.
        compose.onNodeWithText("🎁 Testphase verlängern").performScrollTo().performClick()
        // A fixed 20 rounds of about 10 ms instead of waitFor, since the expected outcome is that
        // nothing changes and there is no condition to wait for.
        repeat(20) { ShadowLooper.idleMainLooper(); Thread.sleep(10) }
        // No reward date was stored, so the extension was refused.
        assertNull(runBlocking { prefs.getBetaRewardGrantedDate() })

        // Records both parts of the beta feedback directly in preferences, so the second click
        // finds the condition met.
        runBlocking { prefs.markRatingSubmitted(true); prefs.markSurveySubmitted(true) }
        compose.onNodeWithText("🎁 Testphase verlängern").performScrollTo().performClick()
        waitFor { vm.uiState.value.betaTrialActive }
        // The reward date is stored as LocalDate text in yyyy-MM-dd form and must be today's.
        assertEquals(LocalDate.now().toString(), runBlocking { prefs.getBetaRewardGrantedDate() })
        // The processing flag is back to false once the activation has finished.
        assertFalse(vm.uiState.value.isProcessing)

        compose.onNodeWithText("Später").performScrollTo().performClick()
        waitFor { route() == "dream_editor" }
        // Später moves to the editor and removes the expired screen from the back stack.
        assertNull(nav.previousBackStackEntry)
    }

    @Test
    fun welcomeDialogClosesThroughViewModelActionZero() {
        // Here the view model comes straight from Koin rather than through koinViewModel, so the
        // test can drive it before any UI exists.
        vm = GlobalContext.get().get()
        // Activation followed by the activation check must raise showFreeTrialWelcomeDialog; the
        // assertExists below depends on that state.
        runBlocking { vm.runBetaTrialActivation(); vm.checkTrialActivation() }
        compose.setContent {
            KoinContext {
            // Collecting the state lets the dialog leave the composition as soon as the flag turns
            // false.
            val state = vm.uiState.collectAsState()
            // As NavigationScreen shows it.
            if (state.value.showFreeTrialWelcomeDialog) FreeTrialWelcomeDialog(ViewModelAction(vm, 0))
            }
        }
        compose.onNodeWithText("Deine Testphase beginnt").assertExists()

        compose.onNodeWithText("Schließen").performClick()
        compose.waitForIdle()
        // Closing through ViewModelAction with 0 must clear the flag in the view model itself, not
        // only hide the dialog.
        assertFalse(vm.uiState.value.showFreeTrialWelcomeDialog)
        compose.onNodeWithText("Deine Testphase beginnt").assertDoesNotExist()
    }
}
