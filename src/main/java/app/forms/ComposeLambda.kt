/*
 * Wraps one of two composable calls as a single Function2<Composer, Int, Unit>. The public
 * constructor used sets kind, and kind picks the call made when Compose invokes the object. Kind 0
 * hands a String value and a FormEvent callback to O0_2.b. Kind 1 hands a click lambda and
 * DreamData to SecondaryButton. Both paths pass on the stored defaults and the stored changed
 * bits, with bit 0 forced on.
 */
package app.forms

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import androidx.health.platform.client.proto.O0_2
import app.dream.data.DreamData
import app.subscription.SecondaryButton

/**
 * Stores both variants' arguments as Any? so one class can serve either call; invoke casts value
 * and extra back by kind.
 */
class ComposeLambda private constructor(
    private val kind: Int,
    private val modifier: Modifier,
    private val text: String,
    private val enabled: Boolean,
    private val value: Any?,
    private val readOnly: Boolean,
    private val extra: Any?,
    private val changed: Int,
    private val defaults: Int,
) : Function2<Composer, Int, Unit> {

    /**
     * Kind 0. Value must stay a String and extra a FormEvent callback, because invoke casts them
     * to exactly those types.
     */
    constructor(
        modifier: Modifier,
        text: String,
        enabled: Boolean,
        value: String,
        readOnly: Boolean,
        extra: Function1<FormEvent, Unit>,
        changed: Int,
        defaults: Int,
    ) : this(0, modifier, text, enabled, value, readOnly, extra, changed, defaults)

    /**
     * Kind 1. Text and value come first here, and value is the click lambda while extra is the
     * DreamData.
     */
    constructor(
        text: String,
        value: () -> Unit,
        modifier: Modifier,
        enabled: Boolean,
        readOnly: Boolean,
        extra: DreamData,
        changed: Int,
        defaults: Int,
    ) : this(1, modifier, text, enabled, value, readOnly, extra, changed, defaults)

    override fun invoke(composer: Composer, flags: Int) {
        // Any kind other than 0 takes the SecondaryButton path.
        when (kind) {
            0 -> {
                // Sets bit 0 of the stored changed value before updateChangedFlags, so a changed
                // of 6 is passed in as 7.
                val updatedFlags = updateChangedFlags(changed or 1)
                @Suppress("UNCHECKED_CAST")
                val callback = extra as Function1<FormEvent, Unit>
                val defaultFlags = defaults
                O0_2.b(modifier, text, enabled, value as String, readOnly, callback, composer, updatedFlags, defaultFlags)
            }
            else -> {
                @Suppress("UNCHECKED_CAST")
                val onClick = value as () -> Unit
                val updatedFlags = updateChangedFlags(changed or 1)
                val data = extra as DreamData
                val defaultFlags = defaults
                SecondaryButton(text, onClick, modifier, enabled, readOnly, data, composer, updatedFlags, defaultFlags)
            }
        }
    }
}
