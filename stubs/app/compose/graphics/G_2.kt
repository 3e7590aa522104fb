// Bridge: made-up name of R8-merged Compose ui.graphics statics (ColorKt.Color(Long) packed, RectangleShape).
package app.compose.graphics

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shape

object G_2 {
    @JvmField val a: Shape = RectangleShape
    /** Color(argb as Long), as its packed value. */
    @JvmStatic fun d(argb: Long): Long = Color(argb).value.toLong()
}
