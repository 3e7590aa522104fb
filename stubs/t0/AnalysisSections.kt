// Bridge: Java callers' form of t0's Color.copy(alpha) on a packed colour (t0.q_2.b is a typealias member Java can't name).
package t0

import androidx.compose.ui.graphics.Color

object AnalysisSections {
    /** color.copy(alpha = alpha) as a packed value. */
    @JvmStatic fun b(alpha: Float, color: Long): Long = Color(color.toULong()).copy(alpha = alpha).value.toLong()
}
