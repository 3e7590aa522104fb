// Bridge: minified name of Compose foundation.shape's RoundedCornerShapeKt (CircleShape, RoundedCornerShape(dp)).
package L

import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.unit.dp

object f_2 {
    @JvmField val a: RoundedCornerShape = CircleShape
    @JvmStatic fun a(size: Float): RoundedCornerShape = RoundedCornerShape(size.dp)
    @JvmStatic fun a(size: Int): RoundedCornerShape = RoundedCornerShape(size.dp)
}
