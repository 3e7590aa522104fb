// Bridge: Compose's Color value (Color.value) for Java bridges that receive boxed Colors from Kotlin callers.
package X

import androidx.compose.ui.graphics.Color

object ColorValues {
    /** The packed value of a boxed Color. */
    @JvmStatic fun packed(color: Any): Long = (color as Color).value.toLong()
}
