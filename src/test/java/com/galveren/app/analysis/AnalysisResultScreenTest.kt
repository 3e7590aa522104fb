/*
 * Drives the analysis result body and its analysis-type gate in Compose under Robolectric, with
 * the analysis and subscription view models resolved from the global Koin context. Before each
 * test, the preferences are cleared, a random auth token is stored and goOnline is called, so
 * every test starts as a signed-in fresh install. The first test renders AnalysisContent inside
 * AnimatedContent and mirrors the view models' StateFlows into Compose states. It then clicks the
 * request button and polls the main looper until an analysis or an error arrives. The second test
 * calls the selection lambda directly, with no composition, to check the paywall branch.
 */
package com.galveren.app.analysis

import android.app.Application
import android.content.ComponentName
import androidx.activity.ComponentActivity
import org.junit.rules.ExternalResource
import android.os.Looper
import androidx.compose.animation.AnimatedContent
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ApplicationProvider
import app.analysis.AnalysisContent
import app.analysis.AnalysisSelectLambda
import app.analysis.AnalysisUiState
import app.analysis.AnalysisViewModel
import app.subscription.SubscriptionUiState
import app.subscription.SubscriptionViewModel
import com.galveren.app.goOnline
import com.galveren.app.core.data.model.AnalysisType
import com.galveren.app.core.data.model.DreamInput
import com.galveren.app.core.repository.DreamRepository
import com.galveren.app.core.repository.Result
import com.galveren.app.core.util.AuthTokenStore
import com.galveren.app.core.util.UserPrefsRepository
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import ui.theme.AppColors
import java.util.UUID

/**
 * The analysis screen's result body (app/analysis/AnalysisContent) and its type gate with the view
 * models from the app's Koin, against the analysis backend's stand-in.
 */
@RunWith(RobolectricTestRunner::class)
class AnalysisResultScreenTest {
    private val app: Application = ApplicationProvider.getApplicationContext()

    /** The compose rule's host activity (ui-test-manifest's entry) made known to the package manager. */
    @get:Rule(order = 0) val hostActivity = object : ExternalResource() {
        override fun before() {
            // Order 0 runs this before the order-1 compose rule, so ComponentActivity is
            // registered before that rule launches it.
            shadowOf(app.packageManager).addActivityIfNotPresent(ComponentName(app, ComponentActivity::class.java))
        }
    }
    @get:Rule(order = 1) val compose = createComposeRule()

    @Before
    fun online() {
        // A fresh install: the preference file outlives the application between tests.
        runBlocking { GlobalContext.get().get<UserPrefsRepository>().clearPreferences() }
        // Each run gets a random access token, while the refresh token and user id are fixed.
        runBlocking { GlobalContext.get().get<AuthTokenStore>().saveTokens("token-${UUID.randomUUID()}", "refresh-1", "user-1") }
        goOnline()
    }

    @After
    fun stopApp() = stopKoin()

    /**
     * The cast to Result.Success throws if createDream returns anything else, so a failed save
     * stops the test before any UI is built.
     */
    private fun saveDream(content: String) = runBlocking {
        (GlobalContext.get().get<DreamRepository>().createDream(DreamInput(title = "Der Turm", content = content)) as Result.Success).data
    }

    /**
     * Polls instead of suspending. Each round idles the main looper so queued view-model work
     * runs, then sleeps 10 ms. After 20 000 ms the check fails and reports the last value. Returns
     * the first value for which done holds.
     */
    private fun <T> await(state: StateFlow<T>, done: (T) -> Boolean): T {
        val deadline = System.currentTimeMillis() + 20_000
        while (!done(state.value)) {
            check(System.currentTimeMillis() < deadline) { "state never arrived: ${state.value}" }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        return state.value
    }

    @Test
    fun theAnalyseButtonRequestsTheAnalysisAndShowsItsSections() {
        val dream = saveDream("Ich stieg auf einen hohen Turm und sah das Meer unter mir")
        val koin = GlobalContext.get()
        val viewModel = koin.get<AnalysisViewModel>()
        val subscriptions = koin.get<SubscriptionViewModel>()
        val uiState = mutableStateOf(AnalysisUiState())
        val subState = mutableStateOf(SubscriptionUiState())
        var paywall = false
        compose.setContent {
            // Copies each emitted state into the Compose state handed to AnalysisContent, so
            // recomposition follows the view model. The next effect does the same for the
            // subscription state.
            LaunchedEffect(Unit) { viewModel.uiState.collect { uiState.value = it } }
            LaunchedEffect(Unit) { subscriptions.uiState.collect { subState.value = it } }
            // Keyed on the current analysis: when it changes from null to a result, the content
            // lambda runs again with the new value as its second argument.
            AnimatedContent(targetState = uiState.value.analysis, label = "analysis") { analysis ->
                AnalysisContent(emptyList(), uiState, AppColors, mutableStateOf(AnalysisType.GENERAL), dream.id,
                    { paywall = true}, subscriptions, viewModel, subState)(this, analysis)
            }
        }
        // Clicks the node whose text is that string resource. The outcome is then awaited on the
        // view model's StateFlow, not on the UI.
        compose.onNodeWithText(app.getString(2131886222)).performClick()
        // Stops on either outcome, so a failed request shows its error in the checkNotNull message
        // instead of ending in a timeout.
        val state = await(viewModel.uiState) { it.analysis != null || it.error != null }
        val analysis = checkNotNull(state.analysis) { "no analysis: ${state.error}" }
        // Lets the composition catch up with the state just observed before any node is asserted.
        compose.waitForIdle()

        assertEquals(AnalysisType.GENERAL, analysis.type)
        // Selecting GENERAL must never call the paywall callback.
        assertEquals(false, paywall)
        compose.onNodeWithText(analysis.interpretation).assertExists()
        // Each symbol must be rendered as "symbol: meaning". An empty symbol list makes this loop
        // assert nothing.
        analysis.symbols.forEach { compose.onNodeWithText("${it.symbol}: ${it.meaning}").assertExists() }
    }

    @Test
    fun visionOnAFreeInstallWhoseFreeDreamIsUsedLeadsToThePaywallAndIsNotAnalysed() {
        val freeDream = saveDream("Ich flog über einen dunklen Wald im Regen")
        val dream = saveDream("Ein Hund lief durch das Haus meiner Mutter")
        val koin = GlobalContext.get()
        val viewModel = koin.get<AnalysisViewModel>()
        val subscriptions = koin.get<SubscriptionViewModel>()
        // Records the first dream as the free one and waits until the subscription state lists it,
        // so the gate sees the free dream as already used.
        subscriptions.recordDreamAccess(freeDream.id, "free_trial")
        await(subscriptions.uiState) { freeDream.id in it.subscriptionInfo.freeTrialDreamIds }
        var paywall = false
        val selected = mutableStateOf(AnalysisType.GENERAL)

        // Calls the selection lambda directly with VISION. The two mutableStateOf values are
        // snapshots of the current states, so later emissions do not reach them.
        AnalysisSelectLambda(dream.id, { paywall = true }, {}, subscriptions, viewModel,
            mutableStateOf(subscriptions.uiState.value), selected, mutableStateOf(viewModel.uiState.value))(AnalysisType.VISION)

        // The gate must call the paywall callback and leave the selection at GENERAL. It must also
        // start no analysis: there is no result and no loading flag.
        assertEquals(true, paywall)
        assertEquals(AnalysisType.GENERAL, selected.value)
        assertNull(viewModel.uiState.value.analysis)
        assertEquals(false, viewModel.uiState.value.isLoading)
    }
}
