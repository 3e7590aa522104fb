// Bridge: made-up name of Compose's Color(Long)/Color(Int) builders; Java callers hold the packed value.
package app.compose.graphics

import androidx.compose.ui.graphics.Color

object ColorFactory {
    /** Color(argb: Long) as its packed value. */
    @JvmStatic
    fun fromLong(argb: Long): Long = Color(argb).value.toLong()

    /** Color(argb: Int) as its packed value. */
    @JvmStatic
    fun fromInt(argb: Int): Long = Color(argb).value.toLong()
}
