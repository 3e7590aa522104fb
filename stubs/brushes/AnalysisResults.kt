// Bridge: made-up readable names of Compose's Brush.linearGradient(colors) and Brush.verticalGradient($default), as AnalysisResultViews calls them.
package brushes

import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color

/** Brush.linearGradient(colors) with its default start and end. */
fun BrushFactory.defaultGradient(colors: List<Color>): Brush = Brush.linearGradient(colors)

/** Brush.verticalGradient(colors, startY, endY); bits 2 and 4 of [defaults] take startY/endY's defaults. */
fun BrushFactory.fadeGradient(colors: List<Color>, startY: Float, endY: Float, defaults: Int): Brush =
    Brush.verticalGradient(colors, if (defaults and 2 != 0) 0f else startY, if (defaults and 4 != 0) Float.POSITIVE_INFINITY else endY)
