/*
 * Callable whose behavior depends on kind. Kind 0 launches a save of the trimmed text held in the
 * shared state. Kind 1 stores true and any other kind stores false in that state, and both then
 * reset the view model.
 */
package app.auth2

import androidx.compose.runtime.MutableState
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

class RecoveryAction(
    private val viewModel: AuthViewModel,
    private val delegate: MutableState<Any?>,
    private val kind: Int
) : () -> Any? {
    override fun invoke(): Any {
        return when (kind) {
            0 -> {
                // The cast throws on null or a non-String value, so kind 0 needs text in the
                // state.
                val firstName = (delegate.value as String).trim()
                viewModel.viewModelScope.launch {
                    saveFirstName(viewModel, firstName)
                }
                Unit
            }
            1 -> {
                delegate.value = true
                viewModel.resetState()
                Unit
            }
            else -> {
                delegate.value = false
                viewModel.resetState()
                Unit
            }
        }
    }
}
