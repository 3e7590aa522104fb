package app.settings

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * Actions on the view model, selected by `kind`:
 *   - 0, 1 → viewModel.clearError()
 *   - 2    → launch { clearLocalProfile() }
 *   - 3    → sets one flag in the state to true
 *   - else → launch { deleteAccount() }
 */
internal class ViewModelAction(
    private val viewModel: AuthViewModel,
    private val kind: Int,
) : () -> Unit {
    override fun invoke() {
        // Kinds 0 and 1 do the same thing.
        when (kind) {
            0 -> viewModel.clearError()
            1 -> viewModel.clearError()
            // Runs in viewModelScope, so the work ends with the view model rather than with the
            // calling screen.
            2 -> viewModel.viewModelScope.launch { viewModel.clearLocalProfile() }
            // Only sets the confirmation flag; the deletion itself happens under the else branch.
            3 -> viewModel.uiState.update { it.copy(showDeleteConfirmDialog = true) }
            else -> viewModel.viewModelScope.launch { viewModel.deleteAccount() }
        }
    }
}
