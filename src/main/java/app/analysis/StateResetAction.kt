/*
 * Acts as a no-argument callback that clears a nullable string state; only kind 11 writes null,
 * and every other kind leaves the state as it was.
 */
package app.analysis

import androidx.compose.runtime.MutableState

/**
 * A dialog's dismiss action that resets the state which shows it; [kind] selects the handler
 * (11: LanguageSelection's pending language goes back to null, which closes the confirm dialog).
 */
class StateResetAction(
    private val state: MutableState<String?>,
    private val kind: Int,
) : () -> Unit {
    override fun invoke() {
        when (kind) {
            11 -> state.value = null
        }
    }
}
