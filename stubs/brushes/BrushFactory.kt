// Bridge: made-up name of Compose's Brush.verticalGradient(colors) for Java callers.
package brushes

import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color

object BrushFactory {
    /** Brush.verticalGradient(colors); the list holds boxed Colors. */
    @JvmStatic
    fun fromColors(colors: List<*>): Brush = Brush.verticalGradient(colors.map { it as Color })
}
