package com.galveren.app.onboarding

import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextInput
import app.auth2.AuthViewModel
import app.database.dao.DreamDao
import app.language.settings.OnboardingAction
import app.language.settings.OnboardingViewModel
import app.login.authScreen
import com.galveren.app.R
import com.galveren.app.core.data.model.DreamInput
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
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import standin.StandIns
import java.time.Duration

/**
 * Recovery by the code that onboarding gave, on the sign-in screen as ScreenRouteBuilder case 5
 * composes it (authScreen, AuthViewModel from the app's Koin): this device lost its dreams and its
 * session; the code brings back the session and the dreams from the cloud copy.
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

    private fun runMainUntil(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 20_000
        while (!condition() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(10)
        }
    }

    @Test
    fun theSavedCodeRestoresTheSessionAndTheDreams() {
        val koin = GlobalContext.get()
        runBlocking { koin.get<UserPrefsRepository>().clearPreferences() }
        val onboarding = koin.get<OnboardingViewModel>()
        onboarding.stateFlow.update {
            it.copy(profile = it.profile.copy(firstName = "Ilka", privacyAccepted = true, termsAccepted = true))
        }
        OnboardingAction(onboarding, 1)()
        runMainUntil { onboarding.state.value.generatedUniqueString != null || onboarding.state.value.error != null }
        val code = onboarding.state.value.generatedUniqueString!!
        val dream = runBlocking {
            (koin.get<DreamRepository>().createDream(DreamInput(title = "Der Leuchtturm", content = "Ich stand am Meer")) as Result.Success).data
        }
        assertTrue(StandIns.supabase.rows("dreams").any { it.get("id").asString == dream.id })
        // The device loses its dreams and its session.
        runBlocking {
            koin.get<DreamDao>().deleteDreamById(dream.id)
            koin.get<AuthTokenStore>().clear()
        }
        koin.get<SecureSessionStore>().prefs.edit().clear().commit()
        assertNull(runBlocking { koin.get<DreamDao>().getDreamById(dream.id) })

        val viewModel = koin.get<AuthViewModel>()
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent { authScreen(viewModel, {}, {}, currentComposer, 8) }
        compose.onNodeWithText(activity.getString(R.string.recover_account)).performScrollTo().performClick()
        compose.onNode(hasSetTextAction() and hasText(activity.getString(R.string.recovery_code_label)))
            .performScrollTo().performTextInput(code.lowercase())
        compose.onNodeWithText(activity.getString(R.string.recovery_submit)).performScrollTo().performClick()
        runMainUntil { viewModel.uiState.value.isAuthenticated || viewModel.uiState.value.error != null }

        assertEquals(null, viewModel.uiState.value.error)
        assertEquals(code, koin.get<SecureSessionStore>().prefs.getString("unique_string", null))
        assertEquals("Der Leuchtturm", runBlocking { koin.get<DreamDao>().getDreamById(dream.id) }?.title)
    }
}
