// Bridge: made-up Java names of Compose ui.graphics.vector's ImageVector.Builder (the lowered constructor with its defaults mask, addPath) and DefaultFillType, as the bottom bar's bar-chart icon builds it.
package graphics.path

import androidx.compose.ui.graphics.vector.PathNode
import app.compose.graphics.SolidColorBrush

/** vector.VectorIconBuilder (ImageVector.Builder's lowered constructor) under the name the bottom bar's Java imports. */
class VectorIconBuilder(
    name: String,
    defaultWidth: Float,
    defaultHeight: Float,
    viewportWidth: Float,
    viewportHeight: Float,
    tintColor: Long,
    tintBlendMode: Int,
    autoMirror: Boolean,
    defaults: Int,
) : vector.VectorIconBuilder(
    name, defaultWidth, defaultHeight, viewportWidth, viewportHeight, tintColor, tintBlendMode, autoMirror, defaults,
) {
    companion object {
        /** builder.addPath(nodes, fill = fill), with the fill's SolidColor. */
        @JvmStatic
        fun addPath(builder: VectorIconBuilder, nodes: List<PathNode>, fill: SolidColorBrush) {
            vector.VectorIconBuilder.addPath(builder, nodes, fill.brush)
        }
    }
}

/** DefaultFillType as the int PathFillType. */
object VectorDefaults {
    @JvmField val DEFAULT_FILL_TYPE: Int = G_2.a
}
