/*
 * Saves a recovery email through the repository and tracks the attempt in the recovery email
 * fields of ProfileUiState. Those fields are reset first, so an earlier result is not shown.
 */
package app.settings

import com.galveren.app.core.repository.Result
import kotlinx.coroutines.flow.update

internal class SaveRecoveryEmailCoroutine(
    private val viewModel: AuthViewModel,
    private val email: String
) {
    suspend operator fun invoke() {
        val update = { transform: (ProfileUiState) -> ProfileUiState ->
            viewModel.uiState.update(transform)
        }
        update {
            it.copy(
                recoveryEmailSaving = true,
                recoveryEmailSaved = false,
                recoveryEmailError = null
            )
        }
        // Surrounding whitespace is trimmed before saving. A Loading result only ends the saving
        // flag and marks neither success nor error.
        when (viewModel.repository.saveRecoveryEmail(email.trim())) {
            is Result.Success -> update { it.copy(recoveryEmailSaving = false, recoveryEmailSaved = true) }
            is Result.Error -> update {
                it.copy(
                    recoveryEmailSaving = false,
                    recoveryEmailError = "Speichern fehlgeschlagen"
                )
            }

            is Result.Loading -> update { it.copy(recoveryEmailSaving = false) }
        }
    }
}
