// Bridge: minified members of Compose ui.graphics.vector's PathBuilder (Q3.e_2) that the cloud-off icon draws with.
package Q3

/** curveTo(x1, y1, x2, y2, x3, y3). */
fun e_2.e(x1: Float, y1: Float, x2: Float, y2: Float, x3: Float, y3: Float) { path.curveTo(x1, y1, x2, y2, x3, y3) }

/** horizontalLineTo(x). */
fun e_2.g(x: Float) { path.horizontalLineTo(x) }

/** lineTo(x, y). */
fun e_2.i(x: Float, y: Float) { path.lineTo(x, y) }

/** lineToRelative(dx, dy). */
fun e_2.j(dx: Float, dy: Float) { path.lineToRelative(dx, dy) }
