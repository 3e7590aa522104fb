// Bridge: minified names of Compose ui.graphics's Color (packed Long values as the lowered code holds them) and Brush.
package t0

import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color

typealias q_2 = Color
typealias k = Brush

/** Color(value): the boxed Color of a packed value. */
fun q_2(value: Long): Color = Color(value.toULong())

/** The packed value of a boxed Color. */
val Color.a: Long get() = value.toLong()

/** Color.Companion's colours as packed values; b(alpha, color) is color.copy(alpha = alpha). */
val Color.Companion.b: Long get() = Black.value.toLong()
val Color.Companion.e: Long get() = White.value.toLong()
val Color.Companion.h: Long get() = Transparent.value.toLong()
val Color.Companion.i: Long get() = Unspecified.value.toLong()
fun Color.Companion.b(alpha: Float, color: Long): Long = Color(color.toULong()).copy(alpha = alpha).value.toLong()

/** ColorKt: c(argb) is Color(Int) as a packed value. */
object G_2 {
    @JvmStatic fun c(argb: Int): Long = Color(argb).value.toLong()
}
