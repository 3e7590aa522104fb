/*
 * Tests the sign-in screen against a profile that onboarding has just created. Before each test
 * the preferences are cleared and onboarding's state is filled in. Onboarding's action then runs
 * on the main looper until a recovery code or an error appears. After that, authScreen is set as
 * the content of a plain ComponentActivity. Each test types a first name and taps continue. A name
 * that does not match must show the German error and not sign in. The saved name must store a new
 * access token both in AuthTokenStore and in the secure session store.
 */
package com.galveren.app.account

import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.compose.runtime.currentComposer
import androidx.activity.compose.setContent
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import org.robolectric.Robolectric
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTextReplacement
import app.auth2.AuthViewModel
import app.language.settings.OnboardingAction
import app.language.settings.OnboardingViewModel
import app.login.authScreen
import com.galveren.app.R
import com.galveren.app.core.util.AuthTokenStore
import com.galveren.app.core.util.SecureSessionStore
import com.galveren.app.core.util.UserPrefsRepository
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/**
 * The sign-in screen (route "login") as ScreenRouteBuilder case 5 composes it: authScreen with the
 * AuthViewModel from the app's Koin; the profile it signs in to is made by onboarding first.
 */
@RunWith(RobolectricTestRunner::class)
class SignInScreenTest {
    @get:Rule
    val compose = createEmptyComposeRule()
    private lateinit var activity: ComponentActivity

    /**
     * Set by the screen's success callback; the tests read it to see whether sign-in handed on.
     */
    private var signedIn = false
    private lateinit var viewModel: AuthViewModel

    @Before
    fun onboard() {
        val koin = GlobalContext.get()
        runBlocking { koin.get<UserPrefsRepository>().clearPreferences() }
        val onboarding = koin.get<OnboardingViewModel>()
        onboarding.stateFlow.update {
            it.copy(profile = it.profile.copy(firstName = "Mara", privacyAccepted = true, termsAccepted = true))
        }
        OnboardingAction(onboarding, 1)()
        runMainUntil { onboarding.state.value.generatedUniqueString != null || onboarding.state.value.error != null }
        // Fails the setup if onboarding ended with an error rather than a recovery code.
        assertTrue(onboarding.state.value.generatedUniqueString != null)
        viewModel = koin.get<AuthViewModel>()
        activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        // authScreen is called as a plain function with the current composer. The empty lambda is
        // its other callback.
        activity.setContent { authScreen(viewModel, { signedIn = true }, {}, currentComposer, 8) }
    }

    @After
    fun stopApp() {
        runBlocking { GlobalContext.get().get<UserPrefsRepository>().clearPreferences() } // the next test's device is another
        stopKoin()
    }

    /**
     * Pumps the main looper in 100 ms steps, with short real sleeps, for up to 20 s of wall time.
     * It then returns whether or not the condition holds.
     */
    private fun runMainUntil(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 20_000
        while (!condition() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(10)
        }
    }

    private fun text(id: Int) = activity.getString(id)

    private fun signInAs(name: String) {
        // Replacing rather than appending clears whatever the field held before.
        compose.onNodeWithText(text(R.string.auth_first_name_label)).performTextReplacement(name)
        compose.onNodeWithText(text(R.string.auth_continue)).performClick()
    }

    @Test
    fun anotherNameIsRefused() {
        signInAs("Nora")
        // The exact error text ties this test to German, the language the test application sets at
        // start.
        compose.waitUntil(20_000) { compose.onAllNodesWithTextCount("Name stimmt nicht überein. Bitte prüfe deinen Vornamen.") > 0 }
        assertEquals(false, signedIn)
    }

    @Test
    fun theSavedNameSignsIn() {
        val koin = GlobalContext.get()
        runBlocking { koin.get<AuthTokenStore>().clear() } // onboarding stored them; sign-in must store its own
        // The secure session's preferences are committed synchronously, so they are empty before
        // sign-in begins.
        koin.get<SecureSessionStore>().prefs.edit().clear().commit()
        signInAs("Mara")
        // compose.waitUntil on a view-model condition does not run the main looper, where
        // viewModelScope resumes, so the looper is driven here.
        runMainUntil { viewModel.uiState.value.isAuthenticated || viewModel.uiState.value.error != null }
        assertEquals(null, viewModel.uiState.value.error)
        compose.waitUntil(5_000) { signedIn } // the screen's effect hands on to the next route
        val token = runBlocking { koin.get<AuthTokenStore>().getAccessToken() }
        // The token must start with the device prefix and equal the value stored under
        // session_token, so sign-in wrote the same value to both stores.
        assertTrue(token!!.startsWith("device.device_"))
        assertEquals(token, koin.get<SecureSessionStore>().prefs.getString("session_token", null))
    }

    private fun androidx.compose.ui.test.junit4.ComposeTestRule.onAllNodesWithTextCount(text: String) =
        onAllNodes(androidx.compose.ui.test.hasText(text)).fetchSemanticsNodes().size
}
