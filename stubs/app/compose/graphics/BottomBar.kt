// Bridge: made-up Java names of Compose ui.graphics's Color.Black (packed) and SolidColor, as the bottom bar's bar-chart icon fills its paths.
package app.compose.graphics

import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor

object Colors {
    /** Color.Black as its packed value. */
    @JvmField val BLACK: Long = Color.Black.value.toLong()
}

/** SolidColor(Color(color)) from a packed colour; [brush] is the real fill. */
class SolidColorBrush(color: Long) {
    val brush: Brush = SolidColor(Color(color.toULong()))
}
