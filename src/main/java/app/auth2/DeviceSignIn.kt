/*
 * Signs in on this device by fetching the account tied to the device profile id and checking the
 * entered first name against it. The object is run by invoking it as a suspend function. Each
 * outcome ends in a single state update, and failures carry a German message.
 */
package app.auth2

import com.galveren.app.core.repository.Result
import kotlinx.coroutines.flow.update

class DeviceSignIn(
    private val viewModel: AuthViewModel,
    private val enteredFirstName: String
) : suspend () -> Unit {
    override suspend operator fun invoke() {
        viewModel.mutableUiState.update { it.copy(isLoading = true, error = null) }
        // Creates the id if none exists yet, so the lookup always has a value to query.
        val deviceId = viewModel.userPreferencesManager.getOrCreateDeviceProfileId()
        val profileResult = viewModel.accountRepository.fetchProfileByDeviceId(deviceId)
        when (profileResult) {
            is Result.Success -> {
                val profile = profileResult.data
                // A successful lookup can still return no profile, and that counts as not found.
                if (profile == null) {
                    viewModel.mutableUiState.update {
                        it.copy(
                            isLoading = false,
                            error = "Kein Account auf diesem Gerät gefunden. Nutze deinen Wiederherstellungs-Code."
                        )
                    }
                } else if (!Ub.w_2.t0(profile.firstName.trim(), enteredFirstName.trim())) {
                    // Reached when the check on the trimmed stored and entered first names returns
                    // false. Nothing is saved.
                    viewModel.mutableUiState.update {
                        it.copy(
                            isLoading = false,
                            error = "Name stimmt nicht überein. Bitte prüfe deinen Vornamen."
                        )
                    }
                } else {
                    // Preferences are reset here before any credentials or session are written.
                    viewModel.userPreferencesManager.resetPreferences()
                    // Per-device token key: non-alphanumeric characters of the device id become '_'
                    val tokenKey = "device." + Regex("[^A-Za-z0-9]").replace(profile.deviceId, "_") + ".v1"
                    // Uses the device id stored on the fetched profile, not the local one. For
                    // example, the id 'a-1:b' gives the key 'device.a_1_b.v1'.
                    viewModel.tokenManager.saveCredentials(tokenKey, null, profile.deviceId)
                    viewModel.sessionManager.startSession(profile.deviceId, tokenKey, profile.uniqueString)
                    viewModel.mutableUiState.update { it.copy(isLoading = false, isAuthenticated = true) }
                }
            }
            is Result.Error -> {
                viewModel.mutableUiState.update {
                    // Uses a generic German message when the error carries none.
                    it.copy(isLoading = false, error = profileResult.message ?: "Anmeldung fehlgeschlagen")
                }
            }
            // Leaves the state as it is, so isLoading stays true from the first update.
            Result.Loading -> Unit
        }
    }
}
