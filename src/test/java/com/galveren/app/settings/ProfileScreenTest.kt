/*
 * Exercises the profile screen in Robolectric: saving and validating a recovery e-mail, switching
 * language, opening the terms, logging out and deleting the account. setUp fixes the language to
 * German and saves a profile with a random nine-character code through AccountRepository. It then
 * launches a ComponentActivity whose NavHost starts at profile and waits until the greeting shows
 * the saved first name. Because the screen's view model works on background coroutines, waitFor
 * sleeps and drains the main looper before each check. Results are read back from
 * StandIns.supabase's profiles rows matched by that code, from the session store and from
 * preferences.
 */
package com.galveren.app.settings

import android.content.Context
import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.compose.material3.Text
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.test.assertCountEquals
import androidx.activity.compose.setContent
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import org.robolectric.Robolectric
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextInput
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import androidx.test.core.app.ApplicationProvider
import app.destination.destinationScreen
import com.galveren.app.core.data.model.AccountProfileInput
import com.galveren.app.core.repository.AccountRepository
import com.galveren.app.core.util.LanguageHolder
import com.galveren.app.core.util.LegalContentLoader
import com.galveren.app.core.util.SecureSessionStore
import com.galveren.app.core.util.UserPrefsRepository
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.compose.KoinContext
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import standin.StandIns
import java.util.UUID

/**
 * The profile route's screen as ComposableRouteBuilder kind 2 calls it (destinationScreen, its view
 * model from the app's Koin), in a NavHost with the routes it leads to; a profile of this device is
 * on the Supabase stand-in, as onboarding leaves it.
 */
@RunWith(RobolectricTestRunner::class)
class ProfileScreenTest {
    /**
     * An empty rule: setUp builds and launches its own activity, and the rule only finds and
     * drives the Compose content on screen.
     */
    @get:Rule
    val compose = createEmptyComposeRule()

    private val context: Context = ApplicationProvider.getApplicationContext()
    private lateinit var nav: NavHostController
    /**
     * Random for each test, so this test's profile row can be told apart from rows that other
     * tests left.
     */
    private lateinit var code: String

    @Before
    fun setUp() = runBlocking {
        // Resets the shared language before composing, since the language test switches it to
        // English.
        LanguageHolder._language.value = "de"
        // Gives the loader a context before the screen asks it for legal text.
        LegalContentLoader.appContext = context
        // The first nine characters of a random UUID, upper-cased: for "3f2a9c1b-…" that gives
        // "3F2A9C1B-", eight hex digits and a dash.
        code = UUID.randomUUID().toString().take(9).uppercase()
        // Saves the profile with both consents accepted, so the screen finds an existing account.
        GlobalContext.get().get<AccountRepository>().saveProfile(
            AccountProfileInput(firstName = "Mara", lastName = "", avatarSymbol = "🌙", privacyAccepted = true,
                termsAccepted = true, analyticsAccepted = false, uniqueString = code)
        )
        // setup() takes the activity through create, start and resume, so setContent composes at
        // once.
        Robolectric.buildActivity(ComponentActivity::class.java).setup().get().setContent {
            // Caught for the route checks in the logout and deletion tests.
            nav = rememberNavController()
            KoinContext { NavHost(nav, startDestination = "profile") {
                composable("onboarding") { Text("onboarding route") }
                composable("profile") {
                    // The third and fourth callbacks navigate to onboarding, which is what the
                    // logout and deletion tests wait for; the other callbacks do nothing.
                    destinationScreen({}, {}, { nav.navigate("onboarding") }, { nav.navigate("onboarding") }, null, {}, {}, {},
                        null, null, currentComposer, 0)
                }
            } }
        }
        // substring, because the greeting has more text around the name.
        waitFor { compose.onAllNodesWithText("Hallo, Mara!", substring = true).fetchSemanticsNodes().isNotEmpty() }
    }

    @After
    fun tearDown() {
        // Puts the shared language back so a test that switched to English does not leak it into
        // the next one.
        LanguageHolder._language.value = "de"
        stopKoin()
    }

    /** Waits for what the view model's coroutines do off the main thread and post back to it. */
    private fun waitFor(condition: () -> Boolean) = compose.waitUntil(5000) {
        // Sleeps 20 ms on each poll so background work can post its results, then runs them on the
        // main looper; waitUntil fails the test after 5 seconds.
        Thread.sleep(20)
        shadowOf(Looper.getMainLooper()).idle()
        condition()
    }

    /**
     * first throws NoSuchElementException if no row carries this code; the result is null when the
     * row has no recovery_email.
     */
    private fun savedRecoveryEmail() = StandIns.supabase.rows("profiles")
        .first { it.get("unique_string")?.asString == code }.get("recovery_email")

    @Test
    fun recoveryEmailIsSavedOnTheAccount() {
        // The input has spaces around it; the assertion below expects it stored trimmed.
        compose.onNodeWithTag("recovery_email").performScrollTo().performTextInput(" mara@example.org ")
        compose.onNodeWithText("Speichern").performScrollTo().performClick()
        waitFor { compose.onAllNodesWithText("E-Mail gespeichert").fetchSemanticsNodes().isNotEmpty() }
        assertEquals("mara@example.org", savedRecoveryEmail().asString)
    }

    @Test
    fun malformedRecoveryEmailIsRefusedAndNotSent() {
        // An address without an @ sign.
        compose.onNodeWithTag("recovery_email").performScrollTo().performTextInput("mara.example.org")
        compose.onNodeWithText("Speichern").performScrollTo().performClick()
        // The error is shown right after the click, without waiting on background work.
        compose.onNodeWithText("Bitte gib eine gültige E-Mail-Adresse ein.").assertExists()
        compose.waitForIdle()
        // Nothing was written to the row.
        assertNull(savedRecoveryEmail())
    }

    @Test
    fun languageChangeIsKeptAndTheScreenFollowsIt() {
        compose.onNodeWithText("Einstellungen").assertExists()
        compose.onNodeWithText("Sprache").performScrollTo().performClick()
        compose.onNodeWithText("🇬🇧 English").performScrollTo().performClick()
        // The confirmation already appears in English.
        waitFor { compose.onAllNodesWithText("Language changed").fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithText("OK").performClick()

        // The heading and the greeting have both switched to English.
        compose.onNodeWithText("Settings").assertExists()
        compose.onNodeWithText("Hello, Mara!", substring = true).assertExists()
        // The choice is kept in two places: under lang in the galveren_bootstrap shared
        // preferences, and as the repository's cached language.
        assertEquals("en", context.getSharedPreferences("galveren_bootstrap", Context.MODE_PRIVATE).getString("lang", null))
        assertEquals("en", GlobalContext.get().get<UserPrefsRepository>().getCachedLanguage())
    }

    @Test
    fun termsOpenInTheCurrentLanguage() {
        compose.onNodeWithText("Nutzungsbedingungen").performScrollTo().performClick()
        // After the click the text appears twice, so a second view with that title is now shown.
        compose.onAllNodesWithText("Nutzungsbedingungen").assertCountEquals(2)
        // The Text entries of the legal_text node, joined with the default separator, must equal
        // the German terms; a single entry comes back unchanged.
        assertEquals(LegalContentLoader.getTermsOfService("de"), compose.onNodeWithTag("legal_text")
            .fetchSemanticsNode().config[androidx.compose.ui.semantics.SemanticsProperties.Text].joinToString())
        // Keeps the equality from passing just because both sides are blank.
        assertTrue(LegalContentLoader.getTermsOfService("de").isNotBlank())
    }

    @Test
    fun logoutClearsTheSessionAndProfileAndLeadsToTheStart() {
        val session = GlobalContext.get().get<SecureSessionStore>()
        // Stores a session so that logout has something to clear.
        session.saveSession("user-1", "device.x.v1", code)
        compose.onNodeWithText("Abmelden").performScrollTo().performClick()
        waitFor { nav.currentDestination?.route == "onboarding" }
        compose.onNodeWithText("onboarding route").assertExists()
        // The token key is gone from the session store's prefs.
        assertNull(session.prefs.getString("session_token", null))
        // The locally kept profile is gone as well.
        assertNull(runBlocking { GlobalContext.get().get<UserPrefsRepository>().getAccountProfile() })
    }

    @Test
    fun deletingTheAccountRemovesItOnTheServerAndLeadsToTheStart() {
        val session = GlobalContext.get().get<SecureSessionStore>()
        session.saveSession("user-1", "device.x.v1", code)
        compose.onNodeWithText("Konto löschen").performScrollTo().performClick()
        // A second click, on Löschen, is needed before the deletion happens.
        compose.onNodeWithText("Löschen").performClick()
        waitFor { nav.currentDestination?.route == "onboarding" }
        // No row with this code remains in profiles.
        assertTrue(StandIns.supabase.rows("profiles").none { it.get("unique_string")?.asString == code })
        assertNull(session.prefs.getString("session_token", null))
    }
}
