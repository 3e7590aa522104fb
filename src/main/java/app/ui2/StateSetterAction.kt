/*
 * A zero-argument function object that writes a fixed value into one MutableState, chosen by kind:
 * false, null or true, or, for kind 8, the negation of the current value; unlisted kinds set true.
 */
package app.ui2

import androidx.compose.runtime.MutableState

/** Click and dismiss actions that update a single piece of remembered state. */
internal class StateSetterAction(
    private val state: MutableState<Any?>,
    private val kind: Int
) : () -> Unit {
    override fun invoke() {
        when (kind) {
            0 -> state.value = false
            1 -> state.value = false
            2 -> state.value = null
            3 -> state.value = true
            4 -> state.value = true
            5 -> state.value = false
            6 -> state.value = true
            7 -> state.value = false
            // Kind 8 needs the state to hold a non-null Boolean; any other value makes the cast
            // throw.
            8 -> state.value = !(state.value as Boolean)
            9 -> state.value = true
            10 -> state.value = true
            11 -> state.value = true
            12 -> state.value = false
            13 -> state.value = true
            14 -> state.value = false
            else -> state.value = true
        }
    }
}
