// Bridge: minified name of Compose ui.graphics.vector's PathBuilder (R8-merged class: its id and a byte lead the constructor).
package Q3

import androidx.compose.ui.graphics.vector.PathBuilder
import androidx.compose.ui.graphics.vector.PathNode

/**
 * Both constructor arguments go unused; each instance wraps a new PathBuilder, which itself takes
 * no arguments.
 */
class e_2(classId: Int, unused: Byte) {
    internal val path = PathBuilder()
    val b: List<PathNode> get() = path.nodes
    fun k(x: Float, y: Float) { path.moveTo(x, y) }
    fun f(dx1: Float, dy1: Float, dx2: Float, dy2: Float, dx3: Float, dy3: Float) { path.curveToRelative(dx1, dy1, dx2, dy2, dx3, dy3) }
    fun n(dx1: Float, dy1: Float, dx2: Float, dy2: Float) { path.reflectiveCurveToRelative(dx1, dy1, dx2, dy2) }
    fun d() { path.close() }
    fun i(x: Float, y: Float) { path.lineTo(x, y) }
    fun m(x1: Float, y1: Float, x2: Float, y2: Float) { path.reflectiveCurveTo(x1, y1, x2, y2) }
    fun p(dy: Float) { path.verticalLineToRelative(dy) }
    fun h(dx: Float) { path.horizontalLineToRelative(dx) }
}
