// Bridge: made-up name of Compose ui.graphics's ColorKt.Color(Long)/Color(Int), as packed Color values.
package app.compose.graphics

import androidx.compose.ui.graphics.Color

object ColorFactory {
    @JvmStatic fun fromLong(argb: Long): Long = Color(argb).value.toLong()
    @JvmStatic fun fromInt(argb: Int): Long = Color(argb).value.toLong()
}
