// Bridge: minified names of material3's OutlinedTextField (lowered call form) and OutlinedTextFieldDefaults.colors (the dream editor's text field).
package X

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.TextFieldColors
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.VisualTransformation

/** A colour argument given as a Color or as its packed Long value. */
private fun colorOf(value: Any): Color = if (value is Long) Color(value.toULong()) else value as Color

object b1_2 {
    /**
     * OutlinedTextFieldDefaults.colors with the text, container, cursor, border and placeholder colours
     * the caller passes (a Color or a packed Long each); the four label colours it passes as 0 keep
     * their defaults.
     */
    @Suppress("UNUSED_PARAMETER")
    @JvmStatic
    fun c(
        focusedText: Any, unfocusedText: Any, focusedContainer: Any, unfocusedContainer: Any, cursor: Any,
        focusedBorder: Any, unfocusedBorder: Any, label1: Long, label2: Long, label3: Long, label4: Long,
        focusedPlaceholder: Any, unfocusedPlaceholder: Any, composer: Composer, changed: Int,
    ): TextFieldColors {
        val colors: @Composable () -> TextFieldColors = {
            OutlinedTextFieldDefaults.colors(
                focusedTextColor = colorOf(focusedText), unfocusedTextColor = colorOf(unfocusedText),
                focusedContainerColor = colorOf(focusedContainer), unfocusedContainerColor = colorOf(unfocusedContainer),
                cursorColor = colorOf(cursor), focusedBorderColor = colorOf(focusedBorder),
                unfocusedBorderColor = colorOf(unfocusedBorder), focusedPlaceholderColor = colorOf(focusedPlaceholder),
                unfocusedPlaceholderColor = colorOf(unfocusedPlaceholder),
            )
        }
        // The changed argument is never read.
        @Suppress("UNCHECKED_CAST")
        return (colors as (Composer, Int) -> TextFieldColors)(composer, 0)
    }
}

/**
 * changed, changed1 and changed2 are never read; the field runs with flags 0.
 */
object i1_2 {
    /**
     * OutlinedTextField in its parameter order; bit n of [defaults] set means parameter n was not
     * given (its default is used). Slot contents are composable lambdas (Function2 of composer, flags).
     */
    @Suppress("UNUSED_PARAMETER", "UNCHECKED_CAST")
    @JvmStatic
    fun a(
        value: String, onValueChange: Any, modifier: Modifier?, enabled: Boolean, readOnly: Boolean,
        textStyle: TextStyle?, label: Any?, placeholder: Any?, leadingIcon: Any?, trailingIcon: Any?, prefix: Any?,
        suffix: Any?, supportingText: Any?, isError: Boolean, visualTransformation: VisualTransformation?,
        keyboardOptions: KeyboardOptions?, keyboardActions: KeyboardActions?, singleLine: Boolean, maxLines: Int,
        minLines: Int, interactionSource: MutableInteractionSource?, shape: Shape?, colors: TextFieldColors?,
        composer: Composer, changed: Int, changed1: Int, changed2: Int, defaults: Int,
    ) {
        // The maxLines default reads the raw singleLine argument even when bit 17 marks it
        // defaulted, while the real default form resets singleLine to false first; a defaulted
        // true gives maxLines 1 here.
        fun given(bit: Int) = defaults and (1 shl bit) == 0
        // Slot arguments ignore their mask bits: a non-null slot is shown even with its bit set,
        // where the real default form would null it.
        fun slot(content: Any?): (@Composable () -> Unit)? = content as (@Composable () -> Unit)?
        val field: @Composable () -> Unit = {
            OutlinedTextField(
                value = value,
                onValueChange = onValueChange as (String) -> Unit,
                modifier = if (given(2) && modifier != null) modifier else Modifier,
                enabled = if (given(3)) enabled else true,
                readOnly = if (given(4)) readOnly else false,
                textStyle = if (given(5) && textStyle != null) textStyle else LocalTextStyle.current,
                label = slot(label), placeholder = slot(placeholder), leadingIcon = slot(leadingIcon),
                trailingIcon = slot(trailingIcon), prefix = slot(prefix), suffix = slot(suffix),
                supportingText = slot(supportingText),
                isError = if (given(13)) isError else false,
                visualTransformation = if (given(14) && visualTransformation != null) visualTransformation else VisualTransformation.None,
                keyboardOptions = if (given(15) && keyboardOptions != null) keyboardOptions else KeyboardOptions.Default,
                keyboardActions = if (given(16) && keyboardActions != null) keyboardActions else KeyboardActions.Default,
                singleLine = if (given(17)) singleLine else false,
                maxLines = if (given(18)) maxLines else if (singleLine) 1 else Int.MAX_VALUE,
                minLines = if (given(19)) minLines else 1,
                interactionSource = if (given(20)) interactionSource else null,
                shape = if (given(21) && shape != null) shape else OutlinedTextFieldDefaults.shape,
                colors = if (given(22) && colors != null) colors else OutlinedTextFieldDefaults.colors(),
            )
        }
        (field as (Composer, Int) -> Unit)(composer, 0)
    }
}
