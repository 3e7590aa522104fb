// Bridge: made-up name of Compose ui.graphics's SolidColor (a material icon's fill), from a packed colour.
package app.compose.graphics

import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor

fun M_2(color: Long): Brush = SolidColor(Color(color.toULong()))
