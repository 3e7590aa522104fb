// Bridge: made-up readable names of Compose ui.graphics' Color(Int), Color.copy(alpha), Color.Transparent, RectangleShape, Brush and asImageBitmap, as AnalysisResultViews calls them.
package graphics

import android.graphics.Bitmap
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.asImageBitmap

/** The brush type of a gradient (Brush.linearGradient / verticalGradient return Brush). */
typealias GradientBrush = Brush

/** Color(argb). */
fun GraphicsHelpers.colorFromInt(argb: Int): Color = Color(argb)

/** RectangleShape. */
val GraphicsHelpers.rectangleShape: Shape get() = RectangleShape

/** Color.box: the decompiled boxing of a Color value. */
operator fun ColorValue.invoke(color: Color): Color = color

/** color.copy(alpha = alpha). */
fun ColorValue.withAlpha(alpha: Float, color: Color): Color = color.copy(alpha = alpha)

/** Color.Transparent. */
val ColorValue.TRANSPARENT: Color get() = Color.Transparent

/** bitmap.asImageBitmap() (AndroidImageBitmap). */
fun BitmapImage(bitmap: Bitmap): ImageBitmap = bitmap.asImageBitmap()
