/*
 * Runs the paywall screen, the access decision and the feedback reward against the
 * SubscriptionViewModel and UserPrefsRepository from the global Koin context. Every test starts
 * from cleared preferences and waits until the view model has loaded three products. The purchase
 * tests reach the paywall through a helper that uses up the free dream, declines the feedback
 * offer and renders PaywallScreen. Purchases are refused unless a test sets
 * approvePurchasesForTest on the billing provider. This lets the tests cover a refused purchase,
 * an approved yearly one, a reward earned through rating and survey, a claim without feedback, and
 * a beta trial.
 */
package com.galveren.app.billing

import android.app.Application
import android.content.ComponentName
import androidx.activity.ComponentActivity
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.test.core.app.ApplicationProvider
import app.beta.RatingViewModel
import app.subscription.AccessDecision
import androidx.lifecycle.viewModelScope
import app.subscription.ClaimRewardSubscriptionSuspend
import app.subscription.FeedbackScreen
import kotlinx.coroutines.launch
import app.subscription.LoadStatusFlagsSuspend
import app.subscription.PaywallScreen
import app.subscription.SubscriptionViewModel
import app.subscription.checkTrialActivation
import app.subscription.runBetaTrialActivation
import app.survey.BetaSurveyViewModel
import com.galveren.app.core.billing.BillingProvider
import com.galveren.app.core.billing.StripeBillingProvider
import com.galveren.app.core.util.UserPrefsRepository
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.rules.ExternalResource
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import java.time.LocalDate

/**
 * The paywall (app/subscription/PaywallKt PaywallScreen), the access decision and the feedback
 * reward with the view models from the app's Koin, on a fresh install in the DEFAULT release mode,
 * against the billing stand-in (unpaid unless a test approves it) and the backend stand-in.
 */
@RunWith(RobolectricTestRunner::class)
class PaywallScreenTest {
    private val app: Application = ApplicationProvider.getApplicationContext()

    /** The compose rule's host activity (ui-test-manifest's entry) made known to the package manager. */
    @get:Rule(order = 0) val hostActivity = object : ExternalResource() {
        override fun before() {
            // Registers ComponentActivity before the order-1 compose rule launches it.
            shadowOf(app.packageManager).addActivityIfNotPresent(ComponentName(app, ComponentActivity::class.java))
        }
    }
    @get:Rule(order = 1) val compose = createComposeRule()

    private lateinit var prefs: UserPrefsRepository
    private lateinit var vm: SubscriptionViewModel

    @Before
    fun freshInstall() {
        // The preferences are cleared before the view model is resolved, so anything it reads on
        // creation comes from an empty store.
        prefs = GlobalContext.get().get()
        // The user_prefs DataStore lives as long as the test JVM.
        runBlocking { prefs.clearPreferences() }
        vm = GlobalContext.get().get()
        // Blocks until the product list has three entries. It fails after 10 s.
        waitFor { vm.uiState.value.products.size == 3 }
    }

    @After
    fun stopApp() = stopKoin()

    /**
     * Polls with a 10 000 ms limit, idling the main looper between 10 ms sleeps so coroutines on
     * it can progress.
     */
    private fun waitFor(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!condition()) {
            check(System.currentTimeMillis() < end) { "timed out" }
            ShadowLooper.idleMainLooper()
            Thread.sleep(10)
        }
    }

    /**
     * checkAccess suspends; runBlocking turns it into a plain value for assertions.
     */
    private fun access() = runBlocking { vm.checkAccess() }

    /** Free dream used, second dream: the feedback offer, its "no thanks", then the paywall as its route shows it. */
    private fun meetPaywallAtSecondDream() {
        // After the free dream is recorded, dream-1 stays open and dream-2 does not. The first
        // decision for a further dream is the feedback offer, not the paywall.
        vm.recordDreamAccess("dream-1", "free_trial")
        waitFor { vm.uiState.value.subscriptionInfo.freeTrialDreamIds == listOf("dream-1") }
        assertTrue(vm.uiState.value.subscriptionInfo.hasAccessForDream("dream-1"))
        assertFalse(vm.uiState.value.subscriptionInfo.hasAccessForDream("dream-2"))
        assertEquals(AccessDecision.SHOW_FEEDBACK_OFFER, access())
        // Dismissing the offer is written to preferences asynchronously. Waiting for the stored
        // flag keeps the paywall from being shown before the write lands.
        vm.dismissFeedbackOffer()
        waitFor { runBlocking { prefs.feedbackOfferDismissedFlow.first() } }
        // The callbacks are no-ops, so every outcome is read from the view model's state.
        compose.setContent { PaywallScreen(onDismiss = {}, onSubscribed = {}, viewModel = vm) }
        compose.onNodeWithText("Galveren Premium").assertIsDisplayed()
        compose.onNodeWithText("2,99 €", substring = true).assertExists()
        compose.onNodeWithText("7,99 €", substring = true).assertExists()
    }

    @Test
    fun freeDreamThenPaywallWherePurchaseIsRefusedAndAccessStaysClosed() {
        meetPaywallAtSecondDream()

        // Scrolls before clicking, so the click lands on a node that is actually displayed.
        compose.onAllNodesWithText("Auswählen")[1].performScrollTo().performClick() // monthly
        // The refusal surfaces as the state's error, and its message must be rendered on the
        // paywall.
        waitFor { vm.uiState.value.error != null }
        compose.onNodeWithText("Billing unavailable: the stand-in sells nothing").assertExists()

        // Neither the state nor the stored subscription may turn active, dream-2 stays closed, and
        // the decision may be anything but ALLOW.
        assertFalse(vm.uiState.value.subscriptionInfo.isActive)
        assertFalse(runBlocking { prefs.getSubscriptionInfo() }.isActive)
        assertFalse(vm.uiState.value.subscriptionInfo.hasAccessForDream("dream-2"))
        assertTrue(access() != AccessDecision.ALLOW)
    }

    @Test
    fun purchaseApprovedByTheTestItselfOpensAccess() {
        meetPaywallAtSecondDream()
        (GlobalContext.get().get<BillingProvider>() as StripeBillingProvider).approvePurchasesForTest = true

        // Approval is switched on after the paywall is shown and just before this click, so only
        // this purchase goes through.
        compose.onAllNodesWithText("Auswählen")[0].performScrollTo().performClick() // yearly
        // The success dialog marks completion. The stored plan must then read "yearly" and the
        // decision becomes ALLOW.
        waitFor { vm.uiState.value.showSuccessDialog }

        assertTrue(vm.uiState.value.subscriptionInfo.isActive)
        assertEquals("yearly", runBlocking { prefs.getSubscriptionInfo() }.plan)
        assertEquals(AccessDecision.ALLOW, access())
    }

    @Test
    fun ratingAndWholeSurveyEarnTheFeedbackReward() {
        val rating = GlobalContext.get().get<RatingViewModel>()
        // The rating is awaited through its submitted flag before the survey begins.
        rating.submitRating(5, "Schöne App")
        waitFor { rating.uiState.value.submitted }

        val survey = GlobalContext.get().get<BetaSurveyViewModel>()
        // Questions 5, 7, 8, 12, 14 and 15 get text answers and the others the number 4. Then q9
        // is overwritten with a list and q16 with a text, so all sixteen questions end up
        // answered.
        for (n in 1..15) survey.updateAnswer("q$n", if (n in setOf(5, 7, 8, 12, 14, 15)) "antwort-$n" else 4)
        survey.updateAnswer("q9", listOf("neugierig"))
        survey.updateAnswer("q16", "Die Deutungen")
        var done = false
        // submitSurvey reports completion only through its callback. LoadStatusFlagsSuspend is
        // then run directly, so the state is current before canPurchase is read.
        survey.submitSurvey { done = true }
        waitFor { done }
        runBlocking { vm.LoadStatusFlagsSuspend() }
        assertTrue(vm.uiState.value.canPurchase) // the reward may now be claimed

        // The feedback flow's screen with both steps done: its claim button claims the reward.
        val given = runBlocking { prefs.isFeedbackGiven() }
        // The same given value is passed as the first two arguments. The claim callback launches
        // ClaimRewardSubscriptionSuspend in the view model's scope, and that coroutine only runs
        // once waitFor idles the main looper.
        compose.setContent {
            FeedbackScreen(given, given, {}, {}, { vm.viewModelScope.launch { vm.ClaimRewardSubscriptionSuspend() } }, {})
        }
        compose.onNodeWithText("Danke für deine Teilnahme!").assertExists()
        compose.onNodeWithText("🎁 Bonustage").performScrollTo().performClick()
        waitFor { vm.uiState.value.feedbackRewardActive }

        // The grant date must be today's date in ISO text, and the claimed flag must be set in
        // preferences.
        assertEquals(LocalDate.now().toString(), runBlocking { prefs.getFeedbackRewardGrantedDate() })
        assertTrue(runBlocking { prefs.feedbackRewardClaimedFlow.first() })
        assertTrue(vm.uiState.value.feedbackRewardActive)
        assertEquals(AccessDecision.ALLOW, access())
    }

    @Test
    fun rewardClaimWithoutFeedbackIsRefusedAndOpensNothing() {
        // Without a rating or survey, the claim stores no grant date and activates nothing. The
        // decision stays at the feedback offer.
        runBlocking { vm.ClaimRewardSubscriptionSuspend() }

        assertEquals(null, runBlocking { prefs.getFeedbackRewardGrantedDate() })
        assertFalse(vm.uiState.value.subscriptionInfo.isActive)
        assertFalse(vm.uiState.value.feedbackRewardActive)
        assertEquals(AccessDecision.SHOW_FEEDBACK_OFFER, access())
    }

    @Test
    fun betaTrialActivationShowsTheWelcomeButTheDefaultModeKeepsThePaywall() {
        // Activation must mark the beta trial active with 30 days remaining.
        runBlocking { vm.runBetaTrialActivation() }
        assertTrue(vm.uiState.value.betaTrialActive)
        assertEquals(30, vm.uiState.value.betaTrialRemainingDays)

        // checkTrialActivation raises the welcome dialog. Yet checkAccess still returns the
        // feedback offer, so the beta trial alone grants no access in this mode.
        runBlocking { vm.checkTrialActivation() }
        assertTrue(vm.uiState.value.showFreeTrialWelcomeDialog)

        assertEquals(AccessDecision.SHOW_FEEDBACK_OFFER, access())
    }
}
