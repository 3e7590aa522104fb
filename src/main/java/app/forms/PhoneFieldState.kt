/*
 * Holds a phone field's focus flag and a boolean MutableStateFlow seeded from initialValue. It
 * exposes that flow mapped through BooleanCallback(this, 19). renderField draws the field through
 * TextDefaults.render inside a replace group.
 */
package app.forms

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import app.callbacks.BooleanCallback
import app.internal.ValueHolder
import app.selection.SelectionState
import app.text.TextDefaults
import app.util.flow.FlowUtils
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

class PhoneFieldState(
    val settings: ValueHolder,
    initialValue: Boolean,
) : OtpInputState, DigitsRenderer {
    var focused: Boolean = false
    val stateFlow = MutableStateFlow(initialValue)
    private val exposedFlow: SelectionState =
        FlowUtils.mapToStateFlow(stateFlow, BooleanCallback(this, 19))

    override fun renderField(enabled:Boolean, field:OtpElementState, modifier:Modifier, set:Set<*>, identifier:FieldIdentifier, firstInt:Int, secondInt:Int, composer:Composer, changed:Int) {
        composer.startReplaceGroup(579664739)
        // Moves 3-bit groups of changed: bits 7–9 go to 1–3, bits 22–24 go to 4–6, and bits 1–3 go
        // to 7–9. For example, changed 0x80 yields 2.
        TextDefaults.render(modifier, this, enabled, composer, changed shr 6 and 0xe or (changed shr 18 and 0x70) or (changed shl 6 and 0x380))
        composer.endReplaceGroup()
    }

    override fun getExposedFlow(): StateFlow<Boolean> = exposedFlow
}
