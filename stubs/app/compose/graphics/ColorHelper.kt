// Bridge: made-up name of Compose's Color (value class) members for Java callers that hold packed values.
package app.compose.graphics

import androidx.compose.ui.graphics.Color

object ColorHelper {
    /** Color.Transparent, packed. */
    @JvmField
    val DEFAULT: Long = Color.Transparent.value.toLong()

    /** The int R8 reads and drops in the theme's hashCode. */
    const val MARKER: Int = 0

    /** Color.copy(alpha = alpha), packed. */
    @JvmStatic
    fun withAlpha(alpha: Float, color: Long): Long = Color(color.toULong()).copy(alpha = alpha).value.toLong()

    /** Color equality (equals-impl0). */
    @JvmStatic
    fun isSame(first: Long, second: Long): Boolean = Color(first.toULong()) == Color(second.toULong())

    /** Color.toString (toString-impl). */
    @JvmStatic
    fun asString(color: Long): String = Color(color.toULong()).toString()

    /** The boxed Color (box-impl) that lists and brushes hold. */
    @JvmStatic
    fun box(color: Long): Any = Color(color.toULong())
}
