package app.settings

import kotlinx.coroutines.flow.update

/**
 * Clears the local profile, session and preferences and flags the user as logged out.
 */
internal class ClearLocalProfileCoroutine(private val viewModel: AuthViewModel) {
    suspend operator fun invoke() {
        // Wipe local data
        viewModel.repository.clearLocalProfile()
        // Order matters less than completeness: repository data, session and all preferences are
        // cleared before loggedOut is raised, so the UI never navigates away with data still
        // present.
        viewModel.sessionManager.clearSession()
        viewModel.preferences.prefs.edit().clear().apply()

        // Signal the logout to the UI layer
        viewModel.uiState.update { it.copy(loggedOut = true) }
    }
}
