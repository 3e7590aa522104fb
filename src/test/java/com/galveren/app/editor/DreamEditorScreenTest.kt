/*
 * Drives the dream editor and analysis screens through Compose UI tests under Robolectric, with
 * view models and repositories taken from the app's global Koin container. The rules register
 * ComponentActivity with the package manager before the compose rule launches it, and each test
 * starts signed in with cleared preferences and goOnline. Tests type text and press buttons found
 * by resource strings, poll with awaitThat until the asynchronous save, preflight or analysis
 * reaches a callback or view-model state, then read the results back through the repositories.
 * stopKoin after each test lets the next test's application start Koin again.
 */
package com.galveren.app.editor

import android.app.Application
import android.content.ComponentName
import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.test.assertIsNotEnabled
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextInput
import androidx.test.core.app.ApplicationProvider
import app.analysis.AnalysisViewModel
import app.reports.analysisScreen
import app.screens.syteDexScreen
import com.galveren.app.goOnline
import com.galveren.app.core.data.model.AnalysisType
import com.galveren.app.core.data.model.DreamInput
import com.galveren.app.core.repository.AnalysisRepository
import com.galveren.app.core.repository.DreamRepository
import com.galveren.app.core.repository.Result
import com.galveren.app.core.util.AuthTokenStore
import com.galveren.app.core.util.UserPrefsRepository
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.fail
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.rules.ExternalResource
import org.junit.runner.RunWith
import org.koin.compose.KoinContext
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowSpeechRecognizer
import java.util.UUID

/**
 * The dream editor and the analysis route, composed as ComposableRouteBuilder composes them
 * (syteDexScreen, analysisScreen), with their view models from the app's Koin, against the
 * analysis backend's stand-in.
 */
@RunWith(RobolectricTestRunner::class)
class DreamEditorScreenTest {
    private val app: Application = ApplicationProvider.getApplicationContext()

    /**
     * Order 0 runs before the compose rule at order 1, which launches ComponentActivity and needs
     * the package manager to know it.
     */
    @get:Rule(order = 0) val hostActivity = object : ExternalResource() {
        override fun before() {
            shadowOf(app.packageManager).addActivityIfNotPresent(ComponentName(app, ComponentActivity::class.java))
        }
    }
    @get:Rule(order = 1) val compose = createComposeRule()

    @Before
    fun online() {
        // A fresh install (free tier), signed in, on a validated network.
        runBlocking { GlobalContext.get().get<UserPrefsRepository>().clearPreferences() }
        // A random access token for each test, so no token from an earlier test is reused.
        runBlocking { GlobalContext.get().get<AuthTokenStore>().saveTokens("token-${UUID.randomUUID()}", "refresh-1", "user-1") }
        goOnline()
    }

    @After
    fun stopApp() = stopKoin()

    /**
     * Polls a condition for up to twenty seconds, idling the main looper and waiting for Compose
     * each round so posted work and recomposition keep running; check throws once the deadline
     * passes.
     */
    private fun awaitThat(done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 20_000
        while (!done()) {
            check(System.currentTimeMillis() < deadline) { "never happened" }
            shadowOf(Looper.getMainLooper()).idle()
            compose.waitForIdle()
            Thread.sleep(10)
        }
    }

    @Test
    fun aWrittenDreamIsSavedAnalysedAfterThePreflightAndHandedOn() {
        val text = "Ich stieg auf einen hohen Turm und sah das Meer unter mir"
        var handedOn: Pair<Any?, Any?>? = null
        var paywall = false
        // Both view-model arguments are null here and KoinContext wraps the screen; later tests
        // pass view models taken from GlobalContext and no KoinContext.
        compose.setContent {
            KoinContext { syteDexScreen({ id, type -> handedOn = id to type }, { paywall = true }, null, {}, null, null, currentComposer, 0) }
        }
        // onNode needs exactly one match, so the editor shows a single text field at this point.
        compose.onNode(hasSetTextAction()).performTextInput(text)
        // Scrolled into view before the click, since the button can sit below the text field.
        compose.onNodeWithText(app.getString(2131886129)).performScrollTo().performClick()
        compose.onNodeWithText(app.getString(2131886219)).performClick()
        // The stand-in asks about the dream's symbols: the preflight step; the last question is answered.
        awaitThat { compose.onAllNodes(androidx.compose.ui.test.hasText(app.getString(com.galveren.app.R.string.preflight_submit))).fetchSemanticsNodes().isNotEmpty() }
        // onLast picks the last text field, the answer to the final preflight question.
        compose.onAllNodes(hasSetTextAction()).onLast().performTextInput("ein Leuchtturm")
        compose.onNodeWithText(app.getString(com.galveren.app.R.string.preflight_submit)).performClick()
        awaitThat { handedOn != null }
        // Preflight answers come back as pairs; the second half of the last pair is the answer
        // typed above, stored under the handed-on dream id.
        val answers = runBlocking { GlobalContext.get().get<AnalysisRepository>().getPreflightQA(handedOn!!.first as String) }
        assertEquals("ein Leuchtturm", answers.last().second)

        val (dreamId, type) = handedOn!!
        // The handed-on type is FREUD, and the paywall callback never ran on this fresh install.
        assertEquals(AnalysisType.FREUD, type)
        assertFalse(paywall)
        // The saved dream holds the typed text, and exactly one FREUD analysis exists for it.
        val dream = runBlocking { GlobalContext.get().get<DreamRepository>().getDreamById(dreamId as String).first() }
        assertEquals(text, dream?.content)
        val analyses = runBlocking { GlobalContext.get().get<AnalysisRepository>().getAnalysesForDream(dreamId as String).first() }
        assertEquals(listOf(AnalysisType.FREUD), analyses.map { it.type })
    }

    @Test
    fun aSkippedPreflightStillAnalysesTheDream() {
        var handedOn: Any? = null
        compose.setContent {
            KoinContext { syteDexScreen({ id, _ -> handedOn = id }, {}, null, {}, null, null, currentComposer, 0) }
        }
        compose.onNode(hasSetTextAction()).performTextInput("Ich stieg auf einen hohen Turm und sah das Meer unter mir")
        compose.onNodeWithText(app.getString(2131886129)).performScrollTo().performClick()
        compose.onNodeWithText(app.getString(2131886219)).performClick()
        val skip = app.getString(com.galveren.app.R.string.preflight_skip)
        awaitThat { compose.onAllNodes(androidx.compose.ui.test.hasText(skip)).fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithText(skip).performClick()
        // Skipping the preflight still reaches the hand-on callback and leaves one FREUD analysis,
        // so answers are not required.
        awaitThat { handedOn != null }
        val analyses = runBlocking { GlobalContext.get().get<AnalysisRepository>().getAnalysesForDream(handedOn as String).first() }
        assertEquals(listOf(AnalysisType.FREUD), analyses.map { it.type })
    }

    @Test
    fun aDictatedDreamIsAddedToTheText() {
        // The permission is granted before dictation starts.
        shadowOf(app).grantPermissions(android.Manifest.permission.RECORD_AUDIO)
        // Passing this instance to the screen lets the test read its speech controller and state
        // directly.
        val editor = GlobalContext.get().get<app.dispatch3.AnalysisViewModel>()
        compose.setContent {
            syteDexScreen({ _, _ -> }, {}, null, {}, editor, GlobalContext.get().get(), currentComposer, 0)
        }
        compose.onNode(hasSetTextAction()).performTextInput("Ich war am Meer.")
        compose.onNodeWithContentDescription(app.getString(2131886678)).performClick()
        // Once the controller reports listening, the latest ShadowSpeechRecognizer is the one the
        // editor started.
        awaitThat { editor.getSpeechController()!!.isListening.value }
        val results = android.os.Bundle().apply {
            putStringArrayList(android.speech.SpeechRecognizer.RESULTS_RECOGNITION, arrayListOf("Dann kam ein Wal."))
        }
        // Delivers one recognition result as if spoken; the check below shows the editor appends
        // it to the typed text after a space.
        shadowOf(ShadowSpeechRecognizer.getLatestSpeechRecognizer()).triggerOnResults(results)
        awaitThat { !editor.state.value.isRecording }
        compose.onNodeWithText("Ich war am Meer. Dann kam ein Wal.").assertExists()
    }

    @Test
    fun aTooShortDreamIsRefused() {
        val subs = GlobalContext.get().get<app.subscription.SubscriptionViewModel>()
        val editor = GlobalContext.get().get<app.dispatch3.AnalysisViewModel>()
        compose.setContent {
            syteDexScreen({ _, _ -> fail("handed on") }, {}, null, {}, editor, subs, currentComposer, 0)
        }
        compose.onNode(hasSetTextAction()).performTextInput("Ein Turm")
        // The button found by this string stays disabled for a two-word dream.
        compose.onNodeWithText(app.getString(2131886219)).assertIsNotEnabled()
        // The view model refuses it too, and says why.
        editor.startAnalysisOfType(AnalysisType.GENERAL)
        compose.onNodeWithText(app.getString(com.galveren.app.R.string.dream_editor_error_too_short)).assertExists()
        assertNull(editor.state.value.savedDreamId)
        // The dialog's button dismisses the error (SyteDexAction kind 1).
        compose.onNodeWithText(app.getString(2131886117)).performClick()
        compose.onNodeWithText(app.getString(com.galveren.app.R.string.dream_editor_error_too_short)).assertDoesNotExist()
    }

    @Test
    fun aLockedTypeOnAFreeInstallWithItsFreeDreamUsedLeadsToThePaywall() {
        val koin = GlobalContext.get()
        // Records an access to another dream under free_trial, using up the free dream of this
        // install before the screen opens.
        runBlocking { koin.get<com.galveren.app.core.repository.SubscriptionRepository>().recordDreamAccess("earlier-dream", "free_trial") }
        val subs = koin.get<app.subscription.SubscriptionViewModel>()
        val editor = koin.get<app.dispatch3.AnalysisViewModel>()
        // Waits until the subscription view model has loaded that record, so the screen sees the
        // free dream as used.
        awaitThat { subs.uiState.value.subscriptionInfo.freeTrialDreamIds.isNotEmpty() }
        var paywall = 0
        compose.setContent {
            syteDexScreen({ _, _ -> fail("handed on") }, { paywall++ }, null, {}, editor, subs, currentComposer, 0)
        }
        compose.onNode(hasSetTextAction()).performTextInput("Ich stieg auf einen hohen Turm und sah das Meer")
        compose.onNodeWithText(app.getString(2131886129)).performScrollTo().performClick()
        // Each of the two buttons calls the paywall callback once, and afterwards nothing is saved
        // and nothing is left loading.
        assertEquals(1, paywall)
        compose.onNodeWithText(app.getString(2131886219)).performClick()
        assertEquals(2, paywall)
        assertNull(editor.state.value.savedDreamId)
        assertFalse(editor.state.value.isLoading)
    }

    @Test
    fun aStoredAnalysisIsShownInsteadOfRequestedAgain() {
        val koin = GlobalContext.get()
        // A dream and a stored JUNG analysis for it are created through the repositories before
        // the screen opens.
        val dream = runBlocking {
            (koin.get<DreamRepository>().createDream(DreamInput(title = "Der Turm", content = "Ich stand auf einem Turm am Meer")) as Result.Success).data
        }
        val stored = runBlocking {
            (koin.get<AnalysisRepository>().createAnalysis(dream.id, dream.content, AnalysisType.JUNG, null, null) as Result.Success).data
        }
        val viewModel = koin.get<AnalysisViewModel>()
        compose.setContent {
            analysisScreen(dream.id, AnalysisType.JUNG, {}, {}, null, {}, viewModel, null, currentComposer, 0)
        }
        // isInitialLoadDone marks the end of the screen's first load, after which the analysis
        // shown can be checked.
        awaitThat { viewModel.uiState.value.isInitialLoadDone }

        // The view model holds the stored analysis by id and the screen shows its interpretation,
        // and a count of one below shows that no second analysis was requested.
        assertEquals(stored.id, viewModel.uiState.value.analysis?.id)
        compose.onNodeWithText(stored.interpretation).assertExists()
        val analyses = runBlocking { koin.get<AnalysisRepository>().getAnalysesForDream(dream.id).first() }
        assertEquals(1, analyses.size)
    }
}
