// Bridge: minified names of Compose ui.text.style's TextAlign (boxed from its int) and TextDecoration.
package h1

import androidx.compose.ui.text.style.ResolvedTextDirection
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration

typealias j = ResolvedTextDirection

/** TextAlign boxed from its value (1 Left, 2 Right, 3 Center, 4 Justify, 5 Start, 6 End). */
object k {
    /**
     * Outside 1..6 this gives Unspecified, where boxing the int would keep the raw value.
     */
    operator fun invoke(value: Int): TextAlign = if (value in 1..6) TextAlign.values()[value - 1] else TextAlign.Unspecified

    /** TextAlign.Center, boxed. */
    fun a(): TextAlign = TextAlign.Center
}

object l_2 {
    @JvmField val c: TextDecoration = TextDecoration.Underline
}
