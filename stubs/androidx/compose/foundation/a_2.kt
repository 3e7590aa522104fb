// Bridge: minified name of R8-merged Compose foundation statics (BackgroundKt: background(color, shape)).
package androidx.compose.foundation

import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape

object a_2 {
    /** background(color) with the default RectangleShape, the colour a packed value (the profile card). */
    @JvmStatic fun a(modifier: Modifier, color: Long): Modifier = modifier.background(Color(color.toULong()))
    /** background(color, shape), the colour a packed value. */
    @JvmStatic fun b(modifier: Modifier, color: Long, shape: Shape): Modifier = modifier.background(Color(color.toULong()), shape)
}
