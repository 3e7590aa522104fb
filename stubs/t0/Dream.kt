// Bridge: Java callers' form of t0's packed Color value (Color.value of a boxed Color, which Java can't name).
package t0

import androidx.compose.ui.graphics.Color

object Dream {
    /** The packed value of a boxed Color (as `Color.a` gives Kotlin callers). */
    @JvmStatic fun packed(color: Any): Long = (color as Color).value.toLong()
}
