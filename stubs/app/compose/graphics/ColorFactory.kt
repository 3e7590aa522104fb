// Bridge: made-up name of Compose's Color(Long)/Color(Int) builders for Java callers (boxed Colors).
package app.compose.graphics

import androidx.compose.ui.graphics.Color

object ColorFactory {
    @JvmStatic @JvmName("fromLong")
    fun fromLong(argb: Long): Color? = Color(argb)

    @JvmStatic @JvmName("fromInt")
    fun fromInt(argb: Int): Color? = Color(argb)
}
