/*
 * Decides where the app goes after startup. After a fixed pause it reads onboarding status and any
 * stored session or access token, and may build a device-based session from a saved account
 * profile. It then publishes the chosen destination to the view model's state flow.
 */
package app.startup


import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first

internal class SessionCheckCoroutine(
    private val viewModel: StartupViewModel
) {
    suspend fun run() {
        // Waits 1.5 seconds before any check, so the loading state lasts at least that long.
        delay(1500)
        val profileRepository = viewModel.userPreferencesManager
        profileRepository.getOrCreateDeviceProfileId()
        val setupCompleteFlow: Flow<Boolean> = profileRepository.onboardingCompletedFlow
        // first() suspends until the flow emits once and uses only that value.
        val isSetupComplete = setupCompleteFlow.first()
        val securePrefs = viewModel.sessionManager.prefs
        val storedUserId = securePrefs.getString("user_id", null)
        val storedSessionToken = securePrefs.getString("session_token", null)
        val hasStoredSession = !storedUserId.isNullOrBlank() && !storedSessionToken.isNullOrBlank()
        // The access token is checked only when no stored session exists; otherwise it is reported
        // false, which cannot change the destination.
        val hasValidNetworkToken = if (hasStoredSession) false else viewModel.tokenManager.isAccessTokenValid()
        var hasRestorableBootstrapSession = false
        // A fallback session is built only when setup is complete, nothing else qualifies and the
        // saved profile has a non-blank first name.
        if (!hasStoredSession && !hasValidNetworkToken && isSetupComplete) {
            val accountProfile2 = profileRepository.readAccountProfile()
            if (accountProfile2 != null && !accountProfile2.firstName.isBlank()) {
                val deviceUserId = accountProfile2.deviceId
                // Each non-alphanumeric character becomes an underscore, e.g. device id ab-12:x
                // gives token device.ab_12_x.v1.
                val deviceSessionToken = "device." + deviceUserId.replace(Regex("[^A-Za-z0-9]"), "_") + ".v1"
                viewModel.tokenManager.saveTokens(deviceSessionToken, null, deviceUserId)
                viewModel.sessionManager.saveSession(deviceUserId, deviceSessionToken, accountProfile2.uniqueString)
                hasRestorableBootstrapSession = true
            }
        }
        // Incomplete setup always leads to onboarding; complete setup leads to the dream editor if
        // any session source succeeded, else to login.
        val destination = if (isSetupComplete) {
            if (hasStoredSession || hasValidNetworkToken || hasRestorableBootstrapSession) {
                StartupDestination.DREAM_EDITOR
            } else {
                StartupDestination.LOGIN
            }
        } else {
            StartupDestination.ONBOARDING
        }
        viewModel._state.value = StartupState(
            isLoading = false,
            destination = destination
        )
    }
}
