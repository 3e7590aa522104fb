// Bridge: made-up readable names of Compose ui.graphics' Color(Long), Color.Black and SolidColor.
package graphics

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor

typealias SolidFill = SolidColor

object ColorValue {
    val BLACK: Color = Color.Black
}

object GraphicsHelpers {
    /** Color(argb). */
    @JvmStatic fun colorFromLong(argb: Long): Color = Color(argb)
}
