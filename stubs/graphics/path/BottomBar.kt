// Bridge: made-up Java names of Compose ui.graphics.vector's ImageVector.Builder (the lowered constructor with its defaults mask, addPath) and DefaultFillType, as the bottom bar's bar-chart icon builds it.
package graphics.path

import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.PathNode
import androidx.compose.ui.unit.dp
import app.compose.graphics.SolidColorBrush

/** ImageVector.Builder(name, width, height, viewport...): the tint and blend mode stay at their defaults (mask 96). */
class VectorIconBuilder(
    name: String,
    defaultWidth: Float,
    defaultHeight: Float,
    viewportWidth: Float,
    viewportHeight: Float,
    @Suppress("UNUSED_PARAMETER") tintColor: Long,
    @Suppress("UNUSED_PARAMETER") tintBlendMode: Int,
    autoMirror: Boolean,
    @Suppress("UNUSED_PARAMETER") defaults: Int,
) {
    private val builder = ImageVector.Builder(name, defaultWidth.dp, defaultHeight.dp, viewportWidth, viewportHeight, autoMirror = autoMirror)

    fun build(): ImageVector = builder.build()

    companion object {
        /** builder.addPath(nodes, fill = fill). */
        @JvmStatic
        fun addPath(builder: VectorIconBuilder, nodes: List<PathNode>, fill: SolidColorBrush) {
            builder.builder.addPath(nodes, fill = fill.brush)
        }
    }
}

/** DefaultFillType as the int PathFillType. */
object VectorDefaults {
    @JvmField val DEFAULT_FILL_TYPE: Int = G_2.a
}
