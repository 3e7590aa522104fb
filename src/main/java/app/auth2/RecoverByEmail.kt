/*
 * Recovers an account from its recovery email, using the same steps as code recovery but keyed by
 * the unique string stored on the profile. The email is only trimmed, with no case change, before
 * the lookup.
 */
package app.auth2

import com.galveren.app.core.repository.Result
import kotlinx.coroutines.flow.update

class RecoverByEmail(
    private val viewModel: AuthViewModel,
    private val recoveryEmail: String
) : suspend () -> Unit {
    override suspend operator fun invoke() {
        viewModel.mutableUiState.update { it.copy(isLoading = true, error = null) }
        val profileResult = viewModel.accountRepository.fetchProfileByRecoveryEmail(recoveryEmail.trim())
        when (profileResult) {
            is Result.Success -> {
                val profile = profileResult.data
                if (profile == null) {
                    viewModel.mutableUiState.update {
                        it.copy(
                            isLoading = false,
                            error = "Kein Konto mit dieser E-Mail gefunden."
                        )
                    }
                } else {
                    val deviceId = viewModel.userPreferencesManager.getOrCreateDeviceProfileId()
                    // A blank unique string becomes null, which skips rebinding the account and
                    // saving the name. The session below still receives the raw, possibly blank
                    // value.
                    val uniqueString = profile.uniqueString.ifBlank { null }
                    if (uniqueString != null) {
                        viewModel.accountRepository.updateDeviceId(uniqueString, deviceId)
                        viewModel.userPreferencesManager.saveName(uniqueString)
                    }
                    // Per-device token key: non-alphanumeric characters of the device id become '_'
                    val tokenKey = "device." + Regex("[^A-Za-z0-9]").replace(deviceId, "_") + ".v1"
                    viewModel.tokenManager.saveCredentials(tokenKey, null, deviceId)
                    viewModel.sessionManager.startSession(deviceId, tokenKey, profile.uniqueString)
                    // Unlike device sign-in, preferences are reset here after the credentials and
                    // session are stored.
                    viewModel.userPreferencesManager.resetPreferences()
                    // Saves the fetched profile with its device id replaced by the local one.
                    viewModel.userPreferencesManager.saveAccountProfile(profile.copy(deviceId = deviceId))
                    viewModel.dreamRepository.downloadFromSupabase()
                    viewModel.analysisRepository.downloadFromSupabase()
                    viewModel.mutableUiState.update { it.copy(isLoading = false, isAuthenticated = true) }
                }
            }
            is Result.Error -> {
                // Uses a generic German message when the error carries none.
                viewModel.mutableUiState.update {
                    it.copy(
                        isLoading = false,
                        error = profileResult.message ?: "Wiederherstellung fehlgeschlagen"
                    )
                }
            }
            // Leaves the state as it is, so isLoading stays true.
            Result.Loading -> Unit
        }
    }
}
