/*
 * Holds the onboarding dependencies and the single mutable UI state that the top-level action
 * functions read and write. The state starts at the welcome step, and init then replaces its
 * language with the cached one. generateCode supplies the codes that the submit action saves and
 * retries with.
 */
package app.language.settings

import androidx.lifecycle.ViewModel
import com.galveren.app.core.repository.AccountRepository
import com.galveren.app.core.util.AuthTokenStore
import com.galveren.app.core.util.UserPrefsRepository
import com.galveren.app.core.util.SecureSessionStore
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import java.security.SecureRandom

/**
 * The dependencies are public because the action functions outside this class call them directly.
 */
class OnboardingViewModel(
        val accountRepository: AccountRepository,
        val userPreferencesManager: UserPrefsRepository,
        val tokenManager: AuthTokenStore,
        val sessionManager: SecureSessionStore,
) : ViewModel() {
    /**
     * This is public and mutable so the actions can update it. Age and AI analysis start accepted,
     * and every other consent starts declined.
     */
    val stateFlow =
            MutableStateFlow(
                    OnboardingUiState(
                            currentStep = OnboardingStep.WELCOME,
                            profile =
                                    OnboardingProfile(
                                            firstName = "",
                                            privacyAccepted = false,
                                            termsAccepted = false,
                                            ageConfirmed = true,
                                            aiAnalysisAccepted = true,
                                            analyticsAccepted = false,
                                            marketingEmailAccepted = false,
                                            doNotSell = false
                                    ),
                            currentLanguage = "en",
                            isLoading = false,
                            completed = false,
                            error = null,
                            generatedUniqueString = null,
                            restartApp = false
                    )
            )
    val state = stateFlow.asStateFlow()

    init {

        stateFlow.update { it.copy(currentLanguage = userPreferencesManager.getCachedLanguage()) }
    }

    /**
     * The alphabet has 32 characters and leaves out I, O, 0 and 1. Eight picks give 32^8 = 2^40
     * possible codes, split four and four, for example "AB3D-9KQ2".
     */
    fun generateCode(): String {
        val chars = "ABCDEFGHJKLMNPQRSTUVWXYZ23456789"
        val random = SecureRandom()
        val part3 = (1..8).map { chars[random.nextInt(chars.length)] }.joinToString("")
        return "${part3.substring(0, 4)}-${part3.substring(4)}"
    }
}
