// Bridge: minified name of R8-merged Compose statics (ClipKt.clip, BorderKt.border), dp as floats and colours packed.
package p2

import androidx.compose.foundation.border
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.dp

object x_2 {
    @JvmStatic fun l(modifier: Modifier, shape: Shape): Modifier = modifier.clip(shape)
    @JvmStatic fun g(modifier: Modifier, width: Float, color: Long, shape: Shape): Modifier =
        modifier.border(width.dp, Color(color.toULong()), shape)
}
