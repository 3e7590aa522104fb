/*
 * Combines an ARGB colour int with a new alpha byte. The logic is exposed both as a static method
 * and as an Int extension that calls it.
 */
package app.ui.support

/** The app's colour helper, moved here from the R8-merged ColorUtils (whose library cases stay out). */
object ColorAlpha {
    @JvmStatic
    fun withAlpha(color: Int, alpha: Int): Int {
        // Keeps the low 24 color bits and puts alpha in the top byte after passing it through
        // H4.a_2.E with bounds 0 and 255. Example: color 0xFF336699 with an alpha that comes
        // back from E as 0x80 gives 0x80336699.
        return (color and 0xffffff) or (H4.a_2.E(alpha, 0, 255) shl 24)
    }
}

/** [ColorAlpha.withAlpha] as the report drawers call it. */
fun Int.withAlpha(alpha: Int): Int = ColorAlpha.withAlpha(this, alpha)
