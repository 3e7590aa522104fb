/*
 * Checks where a new StartupViewModel sends the user: to onboarding on a fresh install, and to the
 * dream editor once onboarding has saved a profile. Each test builds its view models from Koin,
 * the test database and the secure session store. It then drives the main looper until the
 * expected state appears. Preferences are cleared in setup, so every test begins as a fresh
 * install.
 */
package com.galveren.app.account

import android.content.Context
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import app.language.settings.OnboardingAction
import app.language.settings.OnboardingViewModel
import app.startup.StartupDestination
import app.startup.StartupViewModel
import com.galveren.app.core.database.GalverenDatabase
import com.galveren.app.core.repository.AccountRepository
import com.galveren.app.core.util.SecureSessionStore
import com.galveren.app.core.util.UserPrefsRepository
import standin.AndroidKeyStoreStandIn
import com.galveren.app.data.buildDatabase
import com.galveren.app.network.networkModule
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.loadKoinModules
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import standin.StandIns
import java.time.Duration

/**
 * Where startup sends the user: StartupViewModel and OnboardingViewModel built as app/di2 ids 23
 * and 24 build them, on the app's preference stores and AccountRepository against the Supabase
 * stand-in.
 */
@RunWith(RobolectricTestRunner::class)
class StartupRoutingTest {
    private val context: Context = ApplicationProvider.getApplicationContext()
    private lateinit var db: GalverenDatabase
    private lateinit var prefs: UserPrefsRepository
    private lateinit var session: SecureSessionStore

    @Before
    fun setUp() {
        StandIns.start()
        loadKoinModules(networkModule())
        db = buildDatabase()
        AndroidKeyStoreStandIn.install()
        prefs = GlobalContext.get().get()
        session = SecureSessionStore(context)
        runBlocking { prefs.clearPreferences() } // a fresh install: nothing stored yet
    }

    @After
    fun stopApp() {
        db.close()
        stopKoin()
    }

    /** Runs the main looper (and its clock) until the condition holds. */
    private fun runMainUntil(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 20_000
        while (!condition() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(10)
        }
    }

    private fun startupDestination(): StartupDestination? {
        // A new view model is built on each call, so the destination reflects what is stored at
        // that moment. It is null if no destination was reached within the time limit.
        val startup = StartupViewModel(prefs, GlobalContext.get().get(), session)
        runMainUntil { startup.state.value.destination != null }
        return startup.state.value.destination
    }

    @Test
    fun firstRunGoesToOnboarding() {
        assertEquals(StartupDestination.ONBOARDING, startupDestination())
    }

    @Test
    fun afterOnboardingTheDeviceGoesToTheDreamEditor() {
        val koin = GlobalContext.get()
        // The repository uses this test's preferences, the same instance the startup check reads
        // later.
        val accounts = AccountRepository(koin.get(), koin.get(), prefs, db, koin.get())
        val onboarding = OnboardingViewModel(accounts, prefs, koin.get(), session)
        onboarding.stateFlow.update {
            it.copy(profile = it.profile.copy(firstName = "Mara", privacyAccepted = true, termsAccepted = true))
        }
        OnboardingAction(onboarding, 1)()
        // Waits for either outcome, so an onboarding error fails at once on the next line's
        // non-null assertion instead of running out the time limit.
        runMainUntil { onboarding.state.value.generatedUniqueString != null || onboarding.state.value.error != null }

        val code = onboarding.state.value.generatedUniqueString!!
        // Two groups of four characters from an alphabet without I, O, 0 and 1, such as K7QM-2XHB.
        assertTrue(code.matches(Regex("[A-HJ-NP-Z2-9]{4}-[A-HJ-NP-Z2-9]{4}")))
        // The code must also find the saved profile through the repository, with the first name
        // given to onboarding.
        assertEquals("Mara", runBlocking { accounts.fetchProfileByUniqueString(code) }.getOrNull()?.firstName)
        assertEquals(StartupDestination.DREAM_EDITOR, startupDestination())
    }
}
