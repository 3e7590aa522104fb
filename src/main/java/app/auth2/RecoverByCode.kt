/*
 * Recovers an account from a recovery code. It looks up the profile by the code, rebinds the
 * account to this device's profile id and stores credentials and a session. It then downloads
 * dream and analysis data. The state is marked authenticated only after all of these calls return.
 */
package app.auth2

import com.galveren.app.core.repository.Result
import kotlinx.coroutines.flow.update

class RecoverByCode(
    private val viewModel: AuthViewModel,
    private val inputCode: String
) : suspend () -> Unit {
    override suspend operator fun invoke() {
        viewModel.mutableUiState.update { it.copy(isLoading = true, error = null) }
        // Trimming and upper-casing make ' ab12 ' and 'AB12' find the same account. This
        // normalized form is used in every later call.
        val normalized = inputCode.trim().uppercase()
        val profileResult = viewModel.accountRepository.fetchProfileByUniqueString(normalized)
        when (profileResult) {
            is Result.Success -> {
                if (profileResult.data == null) {
                    viewModel.mutableUiState.update {
                        it.copy(isLoading = false, error = "Kein Konto mit diesem Code gefunden.")
                    }
                } else {
                    val deviceId = viewModel.userPreferencesManager.getOrCreateDeviceProfileId()
                    // Points the remote account at the local device id, so a later device sign-in
                    // on this device finds it.
                    viewModel.accountRepository.updateDeviceId(normalized, deviceId)
                    // Per-device token key: non-alphanumeric characters of the device id become '_'
                    val tokenKey = "device." + Regex("[^A-Za-z0-9]").replace(deviceId, "_") + ".v1"
                    viewModel.tokenManager.saveCredentials(tokenKey, null, deviceId)
                    viewModel.sessionManager.startSession(deviceId, tokenKey, normalized)
                    // Stores the normalized code through saveName, and resetPreferences runs right
                    // after.
                    viewModel.userPreferencesManager.saveName(normalized)
                    viewModel.userPreferencesManager.resetPreferences()
                    // The saved profile carries the local device id in place of the fetched one.
                    viewModel.userPreferencesManager.saveAccountProfile(profileResult.data.copy(deviceId = deviceId))
                    // Both downloads run before isAuthenticated is set.
                    viewModel.dreamRepository.downloadFromSupabase()
                    viewModel.analysisRepository.downloadFromSupabase()
                    viewModel.mutableUiState.update { it.copy(isLoading = false, isAuthenticated = true) }
                }
            }
            is Result.Error -> {
                viewModel.mutableUiState.update {
                    it.copy(isLoading = false, error = profileResult.message ?: "Wiederherstellung fehlgeschlagen")
                }
            }
            // Leaves the state as it is, so isLoading stays true.
            Result.Loading -> Unit
        }
    }
}
