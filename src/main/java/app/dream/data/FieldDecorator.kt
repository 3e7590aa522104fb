/*
 * Serves as a composable callback for two purposes, chosen by `mode`. In mode 0 it decorates a
 * text field. There `value` is the current text, `action` is the placeholder string and `option`
 * is a packed colour. In any other mode it renders an `EntryContent` for a map entry, sizing it
 * from `option`. The string argument passed in that mode does not affect the output.
 */
package app.dream.data

import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color

class FieldDecorator(private val value: Any, private val action: Any, private val option: Long, private val mode: Int) : Function3<Any?, Any?, Any?, Any?> {
    override fun invoke(input: Any?, composer: Any?, flags: Any?) = when (mode) {
        0 -> invoke0(input as Function2<Composer, Int, Unit>, composer as Composer, (flags as Number).toInt())
        else -> invoke1(input as String, composer as Composer, (flags as Number).toInt())
    }

    @Composable
    private fun invoke0(innerTextField: Function2<Composer, Int, Unit>, composer: Composer, tag: Int) {
        var tag = tag
        // Only bits 1 to 3 (mask 0xe) matter here. If none are set, the code asks the composer and
        // adds 4 when `innerTextField` changed or 2 when it did not. For example, an input of 0
        // becomes 4 or 2, while 6 is kept as it is without asking the composer.
        if (tag and 0x0000000e == 0) {
            tag = tag or if (composer.changed(innerTextField)) 4 else 2
        }
        // Placeholder is only shown while the field is empty
        if ((value as String).isEmpty()) {
            // The placeholder is emitted before the inner field. Its colour comes from
            // reinterpreting the Long as the ULong bits that `Color` expects.
            Text(
                text = action as String,
                color = Color(option.toULong()),
                style = MaterialTheme.typography.bodyMedium,
            )
        }
        innerTextField(composer, tag and 0x0000000e)
    }

    @Composable
    private fun invoke1(label: String, composer: Composer, tag: Int) {
        // The entry's key must be a String and `action` must be an `EntryData`, or the casts
        // throw.
        EntryContent(
            ((value as Map.Entry<*, *>).key as String),
            action as EntryData,
            Modifier.width(ScreenDimens.width(option)).height(ScreenDimens.height(option)),
            null
        )
    }
}
