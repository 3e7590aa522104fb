/*
 * Deletes the account on the server, then clears the local session and shares its progress through
 * the AuthViewModel's uiState flow. The confirm dialog is closed and the busy flag is set before
 * the repository call.
 */
package app.settings

import com.galveren.app.R
import com.galveren.app.core.repository.Result
import com.galveren.app.core.util.FormatArgsError
import kotlinx.coroutines.flow.update

/**
 * Deletes the account on the server, then wipes the local session and preferences.
 */
internal class DeleteAccountCoroutine(private val viewModel: AuthViewModel) {
    suspend operator fun invoke() {
        val update = { transform: (ProfileUiState) -> ProfileUiState ->
            viewModel.uiState.update(transform)
        }
        update {
            it.copy(
                isDeletingAccount = true,
                showDeleteConfirmDialog = false
            )
        }
        // A Loading result leaves isDeletingAccount true. Only the Success and Error branches
        // clear it.
        when (viewModel.repository.deleteAccount()) {
            is Result.Success -> {
                // Wipe local session + preferences
                viewModel.sessionManager.clearSession()
                // Local data is wiped only after the server confirms the deletion, so a failed
                // request keeps the session.
                viewModel.preferences.prefs.edit().clear().apply()
                update {
                    it.copy(
                        isDeletingAccount = false,
                        accountDeleted = true
                    )
                }
            }

            is Result.Error -> update {
                it.copy(
                    error = FormatArgsError(R.string.error_internal),
                    isDeletingAccount = false
                )
            }

            is Result.Loading -> Unit
        }
    }
}
