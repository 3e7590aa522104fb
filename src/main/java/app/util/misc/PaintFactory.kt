/*
 * Creates plain Paint objects whose anti-aliasing follows the caller's flag.
 */
package app.util.misc

import android.graphics.Paint

/** The report drawers' paint helper, moved here from the R8-merged CanvasMeasure (whose library cases stay out). */
object PaintFactory {
    fun createAntiAliasedPaint(z: Boolean): Paint {
        val paint = Paint()
        paint.isAntiAlias = z
        return paint
    }
}
