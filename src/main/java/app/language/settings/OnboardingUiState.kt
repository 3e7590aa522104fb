/*
 * Immutable snapshot of onboarding state, replaced whole via copy. isCurrentStepValid decides
 * whether OnboardingAction may advance.
 */
package app.language.settings

data class OnboardingUiState(
    val currentStep: OnboardingStep,
    val profile: OnboardingProfile,
    val currentLanguage: String,
    val isLoading: Boolean,
    val completed: Boolean,
    val error: String?,
    val generatedUniqueString: String?,
    val restartApp: Boolean,
) {

    fun isCurrentStepValid(): Boolean =
        when (currentStep) {
            OnboardingStep.WELCOME -> true
            // The trimmed name needs two or more characters, so " A " fails and "Al" passes.
            // Privacy and terms must both be accepted.
            OnboardingStep.LEGAL ->
                profile.firstName.trim().length >= 2 &&
                        profile.privacyAccepted &&
                        profile.termsAccepted

            OnboardingStep.CONSENT -> true
        }
}
