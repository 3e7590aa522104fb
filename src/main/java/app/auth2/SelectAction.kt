/*
 * Writes the chosen flag into the shared tab state and then resets the view model, so the screen
 * redraws on the new tab with reset state.
 */
package app.auth2

import androidx.compose.runtime.MutableState

/**
 * StateAction's app kind 0, moved out of the R8-merged class: a recovery tab was chosen (flag true
 * for the e-mail tab), which also clears the view model's error.
 */
class SelectAction(
    private val kind: Int,
    private val target: Any,
    private val source: Any,
    private val flag: Boolean
) : () -> Unit {
    override fun invoke() {
        // kind is never read; target and source must be the AuthViewModel and the tab's
        // MutableState, or these casts throw ClassCastException.
        val viewModel = target as AuthViewModel
        @Suppress("UNCHECKED_CAST")
        val useEmailState = source as MutableState<Any?>
        useEmailState.value = flag
        viewModel.resetState()
    }
}
