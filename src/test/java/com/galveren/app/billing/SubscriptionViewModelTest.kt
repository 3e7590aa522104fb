/*
 * Tests SubscriptionViewModel, constructed by hand on definitions the test adds to Koin. These are
 * an OkHttpClient named "analysis", a BillingProvider, a SubscriptionRepository, PlanCatalog and
 * PaywallAnalytics. Setup clears the user preferences, builds the view model and waits until three
 * products are loaded. Each test then records dream access or starts a purchase and polls the main
 * looper until the state changes. Purchases are refused unless a test sets
 * approvePurchasesForTest, which lets the tests compare a refused purchase, an approved yearly
 * plan and a single-analysis credit.
 */
package com.galveren.app.billing

import android.app.Activity
import app.billing.PaywallAnalytics
import app.billing.PlanCatalog
import app.koin.DefinitionDispatcher
import app.subscription.AccessDecision
import app.subscription.SubscriptionViewModel
import com.galveren.app.core.billing.BillingProvider
import com.galveren.app.core.billing.StripeBillingProvider
import com.galveren.app.core.repository.SubscriptionRepository
import com.galveren.app.core.util.UserPrefsRepository
import com.galveren.app.network.networkModule
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.loadKoinModules
import org.koin.core.context.stopKoin
import org.koin.core.qualifier.named
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

/**
 * The paywall through SubscriptionViewModel as app/di2/ModuleDefinitions id 27 builds it: the
 * SubscriptionRepository of id 7 on the billing stand-in of DefinitionDispatcher kind 9, and the
 * user_prefs store of kind 1, on a fresh install in the DEFAULT release mode.
 */
@RunWith(RobolectricTestRunner::class)
class SubscriptionViewModelTest {
    private lateinit var vm: SubscriptionViewModel
    /**
     * Built lazily, so an activity is only started when a test purchases. setup() takes it through
     * creation up to the resumed state.
     */
    private val activity: Activity by lazy { Robolectric.buildActivity(Activity::class.java).setup().get() }

    @Before
    fun setUp() {
        // Added on top of the running Koin context; stopKoin in the teardown discards these
        // definitions again.
        loadKoinModules(listOf(networkModule(), module {
            single(named("analysis")) { DefinitionDispatcher(17)(this, it) as OkHttpClient }
            single { DefinitionDispatcher(9)(this, it) as BillingProvider }
            // Koin fills each of the five get() calls by type from the definitions registered here
            // and already present.
            single { SubscriptionRepository(get(), get(), get(), get(), get()) }
            single { PlanCatalog(get()) }
            single { PaywallAnalytics(get()) }
        }))
        val koin = GlobalContext.get()
        // The user_prefs DataStore lives as long as the test JVM: start each test from a fresh install.
        runBlocking { koin.get<UserPrefsRepository>().clearPreferences() }
        // Built only after the preferences are cleared, so it starts from the fresh-install state.
        vm = SubscriptionViewModel(koin.get(), koin.get(), koin.get<PlanCatalog>(), koin.get<PaywallAnalytics>())
        waitFor { vm.uiState.value.products.size == 3 }
    }

    @After
    fun stopApp() = stopKoin()

    private fun waitFor(condition: () -> Boolean) {
        // Gives up after 5 000 ms. Each round idles the main looper and sleeps 10 ms.
        val end = System.currentTimeMillis() + 5_000
        while (!condition()) {
            check(System.currentTimeMillis() < end) { "timed out" }
            ShadowLooper.idleMainLooper()
            Thread.sleep(10)
        }
    }

    private fun access() = runBlocking { vm.checkAccess() }

    @Test
    fun firstDreamIsFreeAndASecondDreamMeetsTheOfferBeforeThePaywall() {
        // With nothing recorded yet, dream-1 is accessible.
        assertTrue(vm.uiState.value.subscriptionInfo.hasAccessForDream("dream-1"))

        // Recording dream-1 as "free_trial" lists it exactly once. After that, dream-2 is closed
        // and the decision for it is the feedback offer.
        vm.recordDreamAccess("dream-1", "free_trial")
        waitFor { vm.uiState.value.subscriptionInfo.freeTrialDreamIds == listOf("dream-1") }

        val info = vm.uiState.value.subscriptionInfo
        assertTrue(info.hasAccessForDream("dream-1"))
        assertFalse(info.hasAccessForDream("dream-2"))
        assertEquals(AccessDecision.SHOW_FEEDBACK_OFFER, access())
    }

    @Test
    fun purchaseThroughTheBillingStandInIsRefusedAndAccessStaysClosed() {
        // Passes the monthly product id and its base-plan id to a purchase that the provider
        // refuses.
        vm.purchase(activity, "galveren_premium_monthly", "galveren_premium_monthly:base")
        waitFor { vm.uiState.value.error != null }

        // The refusal must turn isLoading off and leave the subscription inactive, both in the
        // state and in the repository's local copy. The decision stays at the feedback offer.
        assertFalse(vm.uiState.value.isLoading)
        assertFalse(vm.uiState.value.subscriptionInfo.isActive)
        assertFalse(runBlocking { GlobalContext.get().get<SubscriptionRepository>().getLocalSubscriptionInfo() }.isActive)
        assertEquals(AccessDecision.SHOW_FEEDBACK_OFFER, access())
    }

    @Test
    fun purchaseApprovedByTheTestItselfIsVerifiedAndOpensAccess() {
        (GlobalContext.get().get<BillingProvider>() as StripeBillingProvider).approvePurchasesForTest = true

        // With approval on, the yearly purchase must end in the success dialog. It must also give
        // an active "yearly" plan, open dream-2, return ALLOW, and store the same active state
        // locally.
        vm.purchase(activity, "galveren_premium_yearly", "galveren_premium_yearly:base")
        waitFor { vm.uiState.value.showSuccessDialog }

        val info = vm.uiState.value.subscriptionInfo
        assertTrue(info.isActive)
        assertEquals("yearly", info.plan)
        assertTrue(info.hasAccessForDream("dream-2"))
        assertEquals(AccessDecision.ALLOW, access())
        assertTrue(runBlocking { GlobalContext.get().get<SubscriptionRepository>().getLocalSubscriptionInfo() }.isActive)
    }

    @Test
    fun boughtSingleAnalysisUnlocksOneMoreDreamForOneCredit() {
        (GlobalContext.get().get<BillingProvider>() as StripeBillingProvider).approvePurchasesForTest = true
        // The free dream is used first, so dream-2 would otherwise be closed. The single-analysis
        // purchase passes null as its plan argument.
        vm.recordDreamAccess("dream-1", "free_trial")
        waitFor { vm.uiState.value.subscriptionInfo.freeTrialDreamIds == listOf("dream-1") }
        vm.purchase(activity, "galveren_single_analysis", null)
        waitFor { vm.uiState.value.showSuccessDialog }
        // One credit after the purchase, and dream-2 is already open before it is unlocked.
        assertEquals(1, vm.uiState.value.singleAnalysisCredits)
        assertTrue(vm.uiState.value.subscriptionInfo.hasAccessForDream("dream-2"))

        // Recording dream-2 as "credit" spends the credit, taking the count from 1 to 0. Dream-2
        // is then listed as unlocked, dream-3 stays closed, and no subscription becomes active.
        vm.recordDreamAccess("dream-2", "credit")
        waitFor { vm.uiState.value.singleAnalysisCredits == 0 }

        val info = vm.uiState.value.subscriptionInfo
        assertEquals(listOf("dream-2"), info.unlockedDreamIds)
        assertTrue(info.hasAccessForDream("dream-2"))
        assertFalse(info.hasAccessForDream("dream-3"))
        assertFalse(info.isActive)
    }
}
