package app.language.settings

import com.galveren.app.core.util.LanguageHolder
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.update

private class SubmitVerificationCodeAction(
    private val viewModel: OnboardingViewModel,
    private val code: String
) {
    /**
     * Persists the chosen language code and publishes it to the shared holder before flagging a
     * restart.
     */
    suspend fun run() {
        viewModel.userPreferencesManager.setLanguage(code)
        LanguageHolder._language.value = code
        // Short pause before the restart flag is set, so the new language value is in place before
        // the UI reacts.
        delay(150)
        viewModel.stateFlow.update {
            it.copy(currentLanguage = code, restartApp = true)
        }
    }
}

/** Changes the app's language to [code] (de, en, fr, es, ru, cs), as onboarding's language step does. */
suspend fun changeLanguage(viewModel: OnboardingViewModel, code: String) =
    SubmitVerificationCodeAction(viewModel, code).run()
