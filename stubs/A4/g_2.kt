// Bridge: A4.g_2 is an R8-merged statics class; r is Compose ui.graphics' Brush.verticalGradient(colors) (startY, endY and the $default mask as R8 left them).
package A4

import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color

object g_2 {
    /**
     * The defaults are used only if both bits of 6 are set; Kotlin's own default methods check
     * each parameter's bit on its own.
     */
    @JvmStatic fun r(colors: List<Color>, startY: Float, endY: Float, defaults: Int): Brush =
        if (defaults and 6 == 6) Brush.verticalGradient(colors) else Brush.verticalGradient(colors, startY, endY)
}
