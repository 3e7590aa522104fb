package app.dispatch3

import androidx.lifecycle.viewModelScope
import kotlin.jvm.functions.Function0
import kotlinx.coroutines.launch

class SyteDexAction(
    private val viewModel: AnalysisViewModel,
    private val kind: Int,
) : Function0<Unit> {

    override fun invoke() {
        when (kind) {
            0 -> {
                // Launched on the view model's scope so the job ends when the view model is
                // cleared.
                viewModel.viewModelScope.launch(block = ViewModelActionJob(viewModel))
            }
            1 -> {
                val uiState = viewModel._uiState
                // The error is cleared before the listener runs, so the listener sees the
                // dismissed state.
                uiState.value = uiState.value.copy(error = null)
                viewModel.onErrorDismissed?.invoke()
            }
            else -> {
                viewModel.submit()
            }
        }
    }
}
