// Bridge support: Compose's Color.copy(alpha) with a boxed result, for the Java bridge ColorHelper.
@file:JvmName("ColorCopy")
package app.compose.graphics

import androidx.compose.ui.graphics.Color

@JvmName("withAlpha")
fun withAlpha(color: Any?, alpha: Float): Color? = (color as Color).copy(alpha = alpha)
