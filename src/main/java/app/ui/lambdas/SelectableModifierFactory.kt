/*
 * Builds one of three results inside a composition: a selectable modifier, a toggleable modifier
 * or a text field label colour. Both modifier kinds read the current indication. They remember one
 * interaction source across recompositions when the indication calls for it, and they wrap their
 * work in a replaceable group. The colour kind maps an input phase to the label colour. The fields
 * are reused with different meanings per kind, set by two constructors.
 */
package app.ui.lambdas

import androidx.compose.foundation.IndicationNodeFactory
import androidx.compose.foundation.LocalIndication
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.selection.selectable
import androidx.compose.foundation.selection.toggleable
import androidx.compose.material.InputPhase
import androidx.compose.material.TextFieldColors
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.Role

/**
 * For kinds 0 and 1, enabled holds the selected or toggled value, readOnly holds the enabled
 * state, content holds the Role and callback holds the handler. For kind 2, enabled is the enabled
 * state, readOnly is isError, content holds the colours and callback holds the interaction source.
 */
class SelectableModifierFactory private constructor(
    private val kind: Int,
    private val enabled: Boolean,
    private val readOnly: Boolean,
    private val content: Any?,
    private val callback: Any,
) : Function3<Any?, Composer, Int, Any> {

    constructor(
        colors: TextFieldColors,
        enabled: Boolean,
        isError: Boolean,
        interactionSource: MutableInteractionSource,
    ) : this(2, enabled, isError, colors, interactionSource)

    constructor(
        selected: Boolean,
        enabled: Boolean,
        role: Role?,
        callback: Function<Unit>,
        kind: Int,
    ) : this(kind, selected, enabled, role, callback)

    @Suppress("UNCHECKED_CAST")
    override fun invoke(input: Any?, composer: Composer, flags: Int): Any {
        // input is read only by kind 2, as an InputPhase; kinds 0 and 1 do not read it.
        return when (kind) {
            // Selectable variant
            0 -> {
                // Every start in this branch is matched by an end before the branch returns, so
                // the composer's group nesting stays balanced.
                composer.startReplaceableGroup(-2124609672)
                val indication = composer.consume(LocalIndication)
                // With an IndicationNodeFactory, no source is remembered and null is passed on.
                // The empty group still marks which branch ran, so the slot layout differs from
                // the other branch.
                val interactionSource = if (indication is IndicationNodeFactory) {
                    composer.startReplaceableGroup(-1412174474)
                    composer.endReplaceableGroup()
                    null
                } else {
                    composer.startReplaceableGroup(-1412041856)
                    var rememberedValue = composer.rememberedValue()
                    // Composer.Empty marks a slot that has no value yet, so the source is created
                    // once, on the first composition, and reused on later ones.
                    if (rememberedValue === Composer.Empty) {
                        rememberedValue = MutableInteractionSource()
                        composer.updateRememberedValue(rememberedValue)
                    }
                    val source = rememberedValue as MutableInteractionSource
                    composer.endReplaceableGroup()
                    source
                }

                val role = content as Role?
                val onClick = callback as () -> Unit
                // selected comes from the enabled field and enabled from the readOnly field,
                // following the field order of the second constructor.
                val result = Modifier.selectable(
                    selected = enabled,
                    interactionSource = interactionSource,
                    indication = indication,
                    enabled = readOnly,
                    role = role,
                    onClick = onClick,
                )
                composer.endReplaceableGroup()
                result
            }
            // Toggleable variant
            1 -> {
                composer.startReplaceableGroup(290332169)
                val indication = composer.consume(LocalIndication)
                val interactionSource = if (indication is IndicationNodeFactory) {
                    composer.startReplaceableGroup(-2130062114)
                    composer.endReplaceableGroup()
                    null
                } else {
                    composer.startReplaceableGroup(-2129929496)
                    var rememberedValue = composer.rememberedValue()
                    if (rememberedValue === Composer.Empty) {
                        rememberedValue = MutableInteractionSource()
                        composer.updateRememberedValue(rememberedValue)
                    }
                    val source = rememberedValue as MutableInteractionSource
                    composer.endReplaceableGroup()
                    source
                }

                val role = content as Role?
                val onValueChange = callback as (Boolean) -> Unit
                val result = Modifier.toggleable(
                    value = enabled,
                    interactionSource = interactionSource,
                    indication = indication,
                    enabled = readOnly,
                    role = role,
                    onValueChange = onValueChange,
                )
                composer.endReplaceableGroup()
                result
            }
            // Text field label color for the given input phase
            else -> {
                composer.startReplaceableGroup(-1272940975)
                val state = input as InputPhase
                // An unfocused empty field never uses the error colour. For example, with isError
                // true, UnfocusedEmpty gives false and every other phase gives true.
                val isError = if (state == InputPhase.UnfocusedEmpty) false else readOnly
                val colors = content as TextFieldColors
                val interactionSource = callback as MutableInteractionSource
                // labelColor returns a State, and reading its value gives the colour for this
                // composition.
                val color = colors.labelColor(enabled, isError, interactionSource, composer).value
                composer.endReplaceableGroup()
                color
            }
        }
    }
}
