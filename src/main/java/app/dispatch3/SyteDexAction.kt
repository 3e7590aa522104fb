/*
 * Dispatches one of three view-model actions by kind: 0 retries the preflight in a coroutine, 1
 * dismisses the error, and any other value submits.
 */
package app.dispatch3

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

class SyteDexAction(
    private val viewModel: AnalysisViewModel,
    private val kind: Int,
) : () -> Unit {

    override fun invoke() {
        when (kind) {
            0 -> {
                viewModel.viewModelScope.launch { RetryPreflightAction(viewModel)() }
            }
            1 -> {
                val uiState = viewModel.state
                // The error is cleared before the optional listener runs.
                uiState.value = uiState.value.copy(error = null)
                viewModel.onErrorDismissed?.invoke()
            }
            else -> {
                viewModel.submit()
            }
        }
    }
}
