// Bridge: minified names of Compose ui.graphics.vector's ImageVector.Builder (R8's constructor with the defaults mask, addPath) and DefaultFillType.
package z0

import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.PathNode
import androidx.compose.ui.graphics.vector.DefaultFillType
import androidx.compose.ui.unit.dp

/** ImageVector.Builder(name, defaultWidth, defaultHeight, viewportWidth, viewportHeight); b() builds it. */
class e_2(name: String, defaultWidth: Float, defaultHeight: Float, viewportWidth: Float, viewportHeight: Float,
          tintColor: Long, tintBlendMode: Int, autoMirror: Boolean, defaults: Int) {
    /**
     * Tint colour, blend mode and the mask are ignored; tint and blend mode always keep Compose's
     * defaults.
     */
    val builder = ImageVector.Builder(name, defaultWidth.dp, defaultHeight.dp, viewportWidth, viewportHeight, autoMirror = autoMirror)

    fun b(): ImageVector = builder.build()

    companion object {
        /** addPath(pathData, fill = fill) with the other defaults. */
        @JvmStatic fun a(builder: e_2, pathData: List<PathNode>, fill: Brush) { builder.builder.addPath(pathData, fill = fill) }
    }
}

object G_2 {
    val a = DefaultFillType
}
