/*
 * Writes each reported text into the shared state as it is, untrimmed, replacing the previous
 * value.
 */
package authshared

import androidx.compose.runtime.MutableState

/** A text field's onValueChange: stores the typed text in its state (kinds 2-4: first name, code, e-mail). */
class StateSetter(
    private val state: MutableState<Any?>,
    private val kind: Int,
) : (String) -> Unit {
    override fun invoke(text: String) {
        state.value = text
    }
}
