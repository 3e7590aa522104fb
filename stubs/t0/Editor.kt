// Bridge: minified name of Color.copy(alpha) as the packed colour, for a Color argument (the dream editor).
package t0

import androidx.compose.ui.graphics.Color

fun Color.Companion.b(alpha: Float, color: Color): Long = color.copy(alpha = alpha).value.toLong()
