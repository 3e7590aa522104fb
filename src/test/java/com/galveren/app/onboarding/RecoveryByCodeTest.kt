/*
 * Tests account recovery and the start-up routing that follows it. One test onboards through
 * OnboardingViewModel directly, creates a dream, and wipes it and the session from the device. It
 * then enters the code on authScreen and checks that the session store and the dream come back.
 * The other two tests run MainActivity: onboardThenOpenRecoveryOnANewInstall onboards by taps,
 * clears the device stores as a new install would have them and opens the recovery card. The tests
 * then recover by code or by e-mail, trying a wrong value first, and
 * nextStartInTheEditorThenProfileGreets checks that the next start lands in the editor and the
 * profile greets the name.
 */
package com.galveren.app.onboarding

import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isToggleable
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTextReplacement
import app.auth2.AuthViewModel
import app.database.dao.DreamDao
import app.destination.destinationScreen
import app.language.settings.OnboardingAction
import app.language.settings.OnboardingViewModel
import app.login.authScreen
import com.galveren.app.MainActivity
import com.galveren.app.R
import com.galveren.app.core.data.model.DreamInput
import com.galveren.app.core.repository.AccountRepository
import com.galveren.app.core.repository.DreamRepository
import com.galveren.app.core.repository.Result
import com.galveren.app.core.util.AuthTokenStore
import com.galveren.app.core.util.SecureSessionStore
import com.galveren.app.core.util.UserPrefsRepository
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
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
import org.robolectric.android.controller.ActivityController
import standin.StandIns
import java.time.Duration

/**
 * Recovery by the code that onboarding gave, on the sign-in screen as ScreenRouteBuilder case 5
 * composes it (authScreen, AuthViewModel from the app's Koin): this device lost its dreams and its
 * session; the code brings back the session and the dreams from the cloud copy. And from
 * MainActivity's start: the account recovered by code or by e-mail, and a sign-in by first name, are
 * kept at the next start.
 */
@RunWith(RobolectricTestRunner::class)
class RecoveryByCodeTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    @After
    fun stopApp() {
        runBlocking { GlobalContext.get().get<UserPrefsRepository>().clearPreferences() }
        stopKoin()
    }

    /**
     * Advances the main looper by 100 ms per pass and gives up silently after 20 000 ms of wall
     * time.
     */
    private fun runMainUntil(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 20_000
        while (!condition() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(10)
        }
    }

    /**
     * Matching by substring also finds text embedded in a longer label; the assertion turns a
     * silent timeout of runMainUntil into a failure that names the text.
     */
    private fun awaitText(text: String) {
        runMainUntil { compose.onAllNodes(hasText(text, substring = true)).fetchSemanticsNodes().isNotEmpty() }
        assertTrue("\"$text\" on screen", compose.onAllNodes(hasText(text, substring = true)).fetchSemanticsNodes().isNotEmpty())
    }

    private fun tap(text: String) = compose.onNodeWithText(text).performScrollTo().performClick()

    /**
     * Takes the activity down through pause, stop and destroy so the next start() launches a fresh
     * activity rather than running beside a live one.
     */
    private fun ActivityController<*>.close() {
        pause().stop().destroy()
    }

    private fun text(id: Int) = RuntimeEnvironment.getApplication().getString(id)

    /**
     * Each call launches a new MainActivity up to resumed, and the app's start routing runs
     * against whatever the stores hold at that moment.
     */
    private fun start() = Robolectric.buildActivity(MainActivity::class.java).setup()

    /** Device A onboards [name] by taps ([onDeviceA] runs on its code screen); a new install opens the recovery card. */
    private fun onboardThenOpenRecoveryOnANewInstall(name: String, onDeviceA: () -> Unit): ActivityController<MainActivity> {
        val koin = GlobalContext.get()
        var app = start()
        awaitText(text(R.string.language_continue))
        tap(text(R.string.language_continue))
        compose.onNodeWithText(text(R.string.auth_first_name_label)).performScrollTo().performTextInput(name)
        compose.onAllNodes(isToggleable())[0].performScrollTo().performClick()
        tap(text(R.string.language_continue))
        tap(text(R.string.onboarding_finish))
        awaitText(text(R.string.onboarding_code_title))
        onDeviceA()
        // Device A's activity is closed before its local stores are wiped.
        app.close()

        // A new install: nothing on the device; the server keeps the profile.
        runBlocking { koin.get<UserPrefsRepository>().clearPreferences(); koin.get<AuthTokenStore>().clear() }
        koin.get<SecureSessionStore>().prefs.edit().clear().commit()
        app = start()
        awaitText(text(R.string.onboarding_have_account))
        tap(text(R.string.onboarding_have_account))
        awaitText(text(R.string.recover_account))
        tap(text(R.string.recover_account))
        return app
    }

    /** The next start opens the editor; the profile route (no tab leads there), as ComposableRouteBuilder kind 2 composes it, greets [name]. */
    private fun nextStartInTheEditorThenProfileGreets(name: String): ActivityController<ComponentActivity> {
        // The editor placeholder on a fresh MainActivity shows that the kept session routes
        // straight to the editor; that activity is closed before the profile screen is built.
        start().also { awaitText(text(R.string.editor_placeholder)) }.close()
        val profile = Robolectric.buildActivity(ComponentActivity::class.java).setup()
        // The profile screen is composed on its own activity because no tab leads to it.
        profile.get().setContent { KoinContext { destinationScreen({}, {}, {}, {}, null, {}, {}, {}, null, null, currentComposer, 0) } }
        awaitText("Hallo, $name!")
        return profile
    }

    @Test
    fun theSavedCodeRestoresTheSessionAndTheDreams() {
        val koin = GlobalContext.get()
        runBlocking { koin.get<UserPrefsRepository>().clearPreferences() }
        val onboarding = koin.get<OnboardingViewModel>()
        // Filling the profile state directly skips the onboarding screens; the action built with 1
        // then runs, and the loop waits for either a generated code or an error.
        onboarding.stateFlow.update {
            it.copy(profile = it.profile.copy(firstName = "Ilka", privacyAccepted = true, termsAccepted = true))
        }
        OnboardingAction(onboarding, 1)()
        runMainUntil { onboarding.state.value.generatedUniqueString != null || onboarding.state.value.error != null }
        // The !! fails here if the loop ended on an error or timed out.
        val code = onboarding.state.value.generatedUniqueString!!
        val dream = runBlocking {
            (koin.get<DreamRepository>().createDream(DreamInput(title = "Der Leuchtturm", content = "Ich stand am Meer")) as Result.Success).data
        }
        // The dream must already be on the server before the local copy is deleted, or recovery
        // would have nothing to restore.
        assertTrue(StandIns.supabase.rows("dreams").any { it.get("id").asString == dream.id })
        // The device loses its dreams and its session.
        runBlocking {
            koin.get<DreamDao>().deleteDreamById(dream.id)
            koin.get<AuthTokenStore>().clear()
        }
        // commit clears the session preferences synchronously, so the sign-in screen starts
        // without a session.
        koin.get<SecureSessionStore>().prefs.edit().clear().commit()
        assertNull(runBlocking { koin.get<DreamDao>().getDreamById(dream.id) })

        val viewModel = koin.get<AuthViewModel>()
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent { authScreen(viewModel, {}, {}, currentComposer, 8) }
        compose.onNodeWithText(activity.getString(R.string.recover_account)).performScrollTo().performClick()
        // The code is typed in lower case, so recovery must accept it whatever its case, while the
        // stored unique_string is checked below against the original code.
        compose.onNode(hasSetTextAction() and hasText(activity.getString(R.string.recovery_code_label)))
            .performScrollTo().performTextInput(code.lowercase())
        compose.onNodeWithText(activity.getString(R.string.recovery_submit)).performScrollTo().performClick()
        runMainUntil { viewModel.uiState.value.isAuthenticated || viewModel.uiState.value.error != null }

        // Checking the error first gives a clear failure when the loop ended on an error rather
        // than on authentication.
        assertEquals(null, viewModel.uiState.value.error)
        assertEquals(code, koin.get<SecureSessionStore>().prefs.getString("unique_string", null))
        assertEquals("Der Leuchtturm", runBlocking { koin.get<DreamDao>().getDreamById(dream.id) }?.title)
    }

    @Test
    fun aRecoveredAccountAndASignInByFirstNameOpenTheEditorAtTheNextStart() {
        val koin = GlobalContext.get()
        val prefs = koin.get<UserPrefsRepository>()
        lateinit var code: String
        var app = onboardThenOpenRecoveryOnANewInstall("Jorinde") {
            code = StandIns.supabase.rows("profiles").single { it.get("first_name")?.asString == "Jorinde" }.get("unique_string").asString
            compose.onNodeWithText(code).assertExists()
            // The first name in preferences is still the typed name on the code screen, so the
            // code was not written over it.
            assertEquals("Jorinde", runBlocking { prefs.getFirstName() }) // the code is kept as the code, not as the name
        }
        val codeField = compose.onNode(hasSetTextAction() and hasText(text(R.string.recovery_code_label)))
        // This value fits the code format but belongs to no profile, so the not-found message must
        // appear and the field stay open for correction.
        codeField.performScrollTo().performTextInput("XXXX-XXXX")
        tap(text(R.string.recovery_submit))
        awaitText("Kein Konto mit diesem Code gefunden.")
        codeField.performTextReplacement(code)
        tap(text(R.string.recovery_submit))
        awaitText(text(R.string.editor_placeholder))
        app.close()
        // The device profile id is read here so it can be compared after logout and sign-in by
        // name; an equal id shows the sign-in reused this device's profile.
        val device = runBlocking { prefs.getOrCreateDeviceProfileId() }
        val profile = nextStartInTheEditorThenProfileGreets("Jorinde")
        tap("Abmelden")
        // Logout counts as finished only once the session token is gone from SecureSessionStore,
        // so the next start sees no session.
        runMainUntil { koin.get<SecureSessionStore>().prefs.getString("session_token", null) == null }
        profile.close()

        // After the logout the start asks for the first name, which this device's profile on the server has.
        app = start()
        awaitText(text(R.string.auth_first_name_label))
        compose.onNodeWithText(text(R.string.auth_first_name_label)).performTextReplacement("Jorinde")
        tap(text(R.string.auth_continue))
        awaitText(text(R.string.editor_placeholder))
        app.close()
        assertEquals(device, runBlocking { prefs.getOrCreateDeviceProfileId() })
        // A last start checks that the sign-in by name is kept as well.
        start()
        awaitText(text(R.string.editor_placeholder))
    }

    @Test
    fun aRecoveryEMailRestoresTheAccountOnANewInstallAndTheNextStartKeepsIt() {
        val app = onboardThenOpenRecoveryOnANewInstall("Ines") {
            // The recovery e-mail is saved while device A's session is live, so the server profile
            // carries it for the new install.
            runBlocking { GlobalContext.get().get<AccountRepository>().saveRecoveryEmail("ines@example.org") }
        }
        tap(text(R.string.auth_email_label))
        val emailField = compose.onNode(hasSetTextAction() and hasText(text(R.string.auth_email_label)))
        emailField.performScrollTo().performTextInput("niemand@example.org")
        tap(text(R.string.recovery_submit))
        awaitText("Kein Konto mit dieser E-Mail gefunden.")
        // The padded address must still find the account, so the surrounding spaces have to be
        // trimmed.
        emailField.performTextReplacement(" ines@example.org ")
        tap(text(R.string.recovery_submit))
        awaitText(text(R.string.editor_placeholder))
        app.close()
        // The greeting shows that the profile itself came back, and not only the session.
        nextStartInTheEditorThenProfileGreets("Ines")
    }
}
