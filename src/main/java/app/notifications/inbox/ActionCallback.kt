package app.notifications.inbox

import androidx.compose.foundation.text.KeyboardActionScope
import androidx.compose.ui.focus.FocusState
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.onClick

/**
 * A `(Any?) -> Unit` that invokes a no-arg [onAction]. [kind] selects which value is expected:
 * a checked state, a keyboard action scope (where [onAction] may be null), an index, a semantics
 * receiver that gets a click action, or a focus state that triggers only when focused.
 */
class ActionCallback(
    private val kind: Int,
    private val onAction: (() -> Unit)?,
) : (Any?) -> Unit {

    override fun invoke(value: Any?) {
        when (kind) {
            // The checked value is only type-checked; its value is ignored and onAction must be
            // non-null.
            0 -> { value as Boolean; onAction!!.invoke() }
            // Keyboard action kinds 1 to 4 behave identically and tolerate a null onAction.
            1 -> { value as KeyboardActionScope; onAction?.invoke() }
            2 -> { value as KeyboardActionScope; onAction?.invoke() }
            3 -> { value as KeyboardActionScope; onAction?.invoke() }
            4 -> { value as KeyboardActionScope; onAction?.invoke() }
            // The index is checked for type but not used.
            5 -> { value as Int; onAction!!.invoke() }
            6 -> onAction!!.invoke()
            // Installs a semantics click action that always reports it was handled.
            7 -> { value as SemanticsPropertyReceiver; value.onClick { onAction!!.invoke(); true } }
            else -> { value as FocusState; if (value.isFocused) onAction!!.invoke() }
        }
    }
}
