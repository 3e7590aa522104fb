// Bridge: R8 outline of a data class's hashCode step for a Color field: (acc + color.hashCode()) * multiplier.
package hashing

import androidx.compose.ui.graphics.Color

object HashUtil {
    @JvmStatic
    fun combine(color: Long, acc: Int, multiplier: Int): Int = (acc + Color(color.toULong()).hashCode()) * multiplier
}
