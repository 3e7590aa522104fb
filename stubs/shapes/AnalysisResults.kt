// Bridge: made-up readable name of Compose foundation's RoundedCornerShape(size.dp).
package shapes

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.unit.dp

/**
 * Builds a RoundedCornerShape from dp.
 */
object RoundedShapes {
    @JvmStatic fun rounded(corner: Float): RoundedCornerShape = RoundedCornerShape(corner.dp)
}
