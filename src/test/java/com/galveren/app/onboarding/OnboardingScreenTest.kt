/*
 * Walks the onboarding route by taps. Each test starts with cleared preferences and a fresh
 * activity showing mainScreen, whose first callback sets wentOn. fillLegalStep goes from the
 * welcome step through name entry and the first toggle. One test then finishes onboarding, finds
 * the saved profile row by first name on the StandIns server, and checks the recovery code's
 * format and dialog; the other checks that a one-letter name stops at the step and writes no
 * profile.
 */
package com.galveren.app.onboarding

import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isToggleable
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performScrollTo
import app.main.mainScreen
import com.galveren.app.R
import com.galveren.app.core.util.UserPrefsRepository
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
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
import standin.StandIns
import java.time.Duration

/**
 * Onboarding (route "onboarding") as ScreenRouteBuilder case 6 composes it: mainScreen with the
 * two NavigationCallbacks (go on, sign in) and a null view model, which it takes from the app's Koin.
 */
@RunWith(RobolectricTestRunner::class)
class OnboardingScreenTest {
    @get:Rule
    val compose = createEmptyComposeRule()
    private lateinit var activity: ComponentActivity
    /**
     * Set only by the continue callback passed to mainScreen, so it shows whether onboarding left
     * the screen.
     */
    private var wentOn = false

    @Before
    fun start() {
        // Preferences are cleared before and after each test so an onboarding finished in another
        // test cannot skip the steps.
        runBlocking { GlobalContext.get().get<UserPrefsRepository>().clearPreferences() }
        activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        val koin = GlobalContext.get()
        // KoinContext hands the screen this test's Koin: koin-compose keeps the first one it met.
        activity.setContent { KoinContext(koin) { mainScreen({ wentOn = true }, {}, null, currentComposer, 0) } }
    }

    @After
    fun stopApp() {
        runBlocking { GlobalContext.get().get<UserPrefsRepository>().clearPreferences() }
        stopKoin()
    }

    private fun text(id: Int) = activity.getString(id)

    /**
     * Advances the main looper by 100 ms of clock time per pass so delays in the screen run; after
     * 20 000 ms of wall time it gives up without failing, so callers assert afterwards.
     */
    private fun runMainUntil(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 20_000
        while (!condition() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(10)
        }
    }

    /** From the welcome step to the legal step, the name typed in and privacy and terms accepted. */
    private fun fillLegalStep(name: String) {
        compose.onNodeWithText(text(R.string.language_continue)).performScrollTo().performClick()
        compose.onNodeWithText(text(R.string.auth_first_name_label)).performScrollTo().performTextInput(name)
        // A single click on the first toggleable node is the only acceptance this walk makes
        // before continuing.
        compose.onAllNodes(isToggleable())[0].performScrollTo().performClick()
        compose.onNodeWithText(text(R.string.language_continue)).performScrollTo().performClick()
    }

    private fun profiles(name: String) = StandIns.supabase.rows("profiles").filter { it.get("first_name")?.asString == name }

    @Test
    fun onboardingSavesTheProfileWithARecoveryCodeAndGoesOn() {
        fillLegalStep("Mara")
        compose.onNodeWithText(text(R.string.onboarding_consent_title)).assertExists()
        compose.onNodeWithText(text(R.string.onboarding_finish)).performScrollTo().performClick()
        // The loop waits for the code dialog's title, so the server lookup below runs only after
        // the screen has reached that dialog.
        runMainUntil { compose.onAllNodes(hasText(text(R.string.onboarding_code_title))).fetchSemanticsNodes().isNotEmpty() }
        val saved = profiles("Mara").single()
        val code = saved.get("unique_string").asString
        // Two groups of four characters from capital letters and digits without I, O, 0 and 1; the
        // code itself serves as the failure message.
        assertTrue(code, code.matches(Regex("[A-HJ-NP-Z2-9]{4}-[A-HJ-NP-Z2-9]{4}")))
        compose.onNodeWithText(code).assertExists() // the dialog shows the saved code
        // The dialog's button uses the same continue label as the steps before it.
        compose.onNodeWithText(text(R.string.language_continue)).performClick() // the dialog's button
        compose.waitUntil(5_000) { wentOn }
    }

    @Test
    fun aOneLetterNameIsRefused() {
        fillLegalStep("A")
        // A one-letter name keeps the user on this step: the hint shows, the consent step never
        // appears, nothing reaches the profiles table and the continue callback is not called.
        compose.onNodeWithText("Bitte Schritt vollständig ausfüllen").assertExists()
        assertEquals(0, compose.onAllNodes(hasText(text(R.string.onboarding_consent_title))).fetchSemanticsNodes().size)
        assertTrue(profiles("A").isEmpty())
        assertFalse(wentOn)
    }
}
