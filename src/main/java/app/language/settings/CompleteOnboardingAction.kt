/*
 * Runs the final onboarding submit. It marks the shared UI state as loading, wipes stored
 * preferences, and then saves a profile built from the UI state together with a generated code,
 * retrying with new codes on a conflict. On success, the device id returned by the server becomes
 * the user id in the token and session stores, analytics identity and opt-out are applied, and the
 * code is published to the state. On failure, an error message is published instead.
 */
package app.language.settings

import analytics.AnalyticsLogger
import com.galveren.app.core.repository.Result
import java.time.Instant
import kotlinx.coroutines.flow.update

private class CompleteOnboardingAction(
    private val viewModel: OnboardingViewModel,
    private val uiState: OnboardingUiState
) {
    /**
     * The steps run in a fixed order, and every state change goes through the view model's
     * stateFlow.
     */
    suspend fun run() {
        updateState { it.copy(isLoading = true, error = null) }
        // Preferences are cleared before the save, so a failed save still leaves them empty.
        viewModel.userPreferencesManager.clearPreferences()

        var uniqueString = viewModel.generateCode()
        var attempt = 0
        var result: Result<com.galveren.app.core.data.model.AccountProfile>
        // Retry with a fresh code while the server reports a unique_string conflict
        do {
            // The loop makes at most three save attempts. For example, if the first two attempts
            // conflict and the third succeeds, the third code is kept. If all three conflict, the
            // third error is reported, and the code generated after it goes unused.
            result =
                    viewModel.accountRepository.saveProfile(
                            com.galveren.app.core.data.model.AccountProfileInput(
                                    firstName = uiState.profile.firstName,
                                    lastName = "",
                                    avatarSymbol = "🌙",
                                    privacyAccepted = uiState.profile.privacyAccepted,
                                    termsAccepted = uiState.profile.termsAccepted,
                                    ageConfirmed = uiState.profile.ageConfirmed,
                                    aiAnalysisAccepted = uiState.profile.aiAnalysisAccepted,
                                    analyticsAccepted = uiState.profile.analyticsAccepted,
                                    marketingEmailAccepted = uiState.profile.marketingEmailAccepted,
                                    doNotSell = uiState.profile.doNotSell,
                                    consentVersion = "2025-01",
                                    consentTimestamp = Instant.now().toString(),
                                    uniqueString = uniqueString
                            )
                    )
            // A null message never counts as a conflict. Any other error ends the loop at once.
            if (result is Result.Error &&
                            result.message?.contains("unique_string") == true
            ) {
                uniqueString = viewModel.generateCode()
            } else {
                break
            }
            attempt += 1
        } while (attempt < 3)
        when (result) {
            is Result.Success -> {
                viewModel.userPreferencesManager.saveName(uniqueString)
                val deviceId = result.data.deviceId
                // Every character outside A–Z, a–z and 0–9 becomes an underscore. For example,
                // "ab-12:x" gives the key "device.ab_12_x.v1".
                val safeDeviceId = Regex("[^A-Za-z0-9]").replace(deviceId, "_")
                val tokenKey = "device.${safeDeviceId}.v1"
                // The derived key is stored as the access token, with no refresh token.
                viewModel.tokenManager.saveTokens(
                        accessToken = tokenKey,
                        refreshToken = null,
                        userId = deviceId
                )

                viewModel.sessionManager.saveSession(
                        userId = deviceId,
                        token = tokenKey,
                        uniqueString = uniqueString
                )
                if (AnalyticsLogger.enabled) {
                    com.posthog.PostHog.identify(deviceId)
                }
                AnalyticsLogger.captureFiltered(
                        "onboarding_completed",
                        mapOf(
                                "analytics_accepted" to uiState.profile.analyticsAccepted,
                                "marketing_accepted" to uiState.profile.marketingEmailAccepted
                        )
                )
                // The opt-out call comes after the completion event has been handed to
                // captureFiltered.
                if (!uiState.profile.analyticsAccepted &&
                                AnalyticsLogger.enabled
                ) {
                    com.posthog.PostHog.optOut()
                }
                updateState {
                    it.copy(isLoading = false, generatedUniqueString = uniqueString)
                }
            }
            is Result.Error ->
                    updateState {
                        it.copy(
                                isLoading = false,
                                error = result.message ?: "Onboarding fehlgeschlagen"
                        )
                    }
            is Result.Loading -> updateState { it.copy(isLoading = true) }
            else ->
                    updateState {
                        it.copy(isLoading = false, error = "Onboarding fehlgeschlagen")
                    }
        }
    }

    /**
     * MutableStateFlow.update retries the transform if another writer changes the value in
     * between, so transforms should only copy fields.
     */
    private fun updateState(transform: (OnboardingUiState) -> OnboardingUiState) {
        viewModel.stateFlow.update(transform)
    }
}

/** Submits the onboarding state: saves the profile with a fresh recovery code and starts the session. */
suspend fun completeOnboarding(viewModel: OnboardingViewModel, uiState: OnboardingUiState) =
    CompleteOnboardingAction(viewModel, uiState).run()
