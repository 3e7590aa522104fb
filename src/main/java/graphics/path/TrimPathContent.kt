/*
 * Draws a path built from segments, filling and stroking it, optionally cut down to a trimmed
 * span. draw rebuilds the source path when needsRebuild is set, or only the trim when dirty is
 * set, then clears both flags. The stroke style is cached and recreated only when needsStyleUpdate
 * is set or none exists yet.
 */
package graphics.path

import app.compose.graphics.Brush
import app.compose.graphics.Path
import app.compose.graphics.PathMeasureWrapper
import app.compose.drawing.DrawScope
import app.compose.drawing.StrokeStyle
import kotlin.LazyThreadSafetyMode

/** Content that draws a [Path], optionally trimmed to a specified range. */
class TrimPathContent : PathContent() {

    var stroke: Brush? = null
    var strokeWidth = 0f
    var fill: Brush? = null
    var trimStart = 0f
    var trimEnd = 1f
    var trimOffset = 0f
    var segments: Any = emptyList<Any>()
    var opacity = 1f
    var fillAlpha = 1f
    var cap = 0
    var join = 0
    var miterLimit = 4f

    var needsRebuild = true
    var needsStyleUpdate = true
    var dirty = false
    var dashStyle: StrokeStyle? = null
    val sourcePath = Path()
    /**
     * Starts as the very same object as sourcePath, and rebuildTrimmedPath compares identity to
     * decide whether a separate Path must be allocated.
     */
    var trimmedPath = sourcePath
    /**
     * Created only on the first real trim, and NONE mode adds no synchronization to that first
     * access; the supplier returns Any, hence the cast in rebuildTrimmedPath.
     */
    val measure = lazy(LazyThreadSafetyMode.NONE, PathMeasureSupplier.MEASURE_FACTORY)

    override fun draw(drawScope: DrawScope) {
        if (needsRebuild) {
            PathBuilder.addContours(segments as List<*>, sourcePath)
            rebuildTrimmedPath()
        } else if (dirty) {
            rebuildTrimmedPath()
        }
        needsRebuild = false
        dirty = false
        fill?.let { drawScope.drawPath(trimmedPath, it, fillAlpha) }
        stroke?.let {
            var style = dashStyle
            if (needsStyleUpdate || style == null) {
                style = StrokeStyle(strokeWidth, miterLimit, cap, join).also { dashStyle = it }
                needsStyleUpdate = false
            }
            drawScope.drawPath(trimmedPath, it, opacity, style)
        }
    }

    fun rebuildTrimmedPath() {
        if (trimStart == 0f && trimEnd == 1f) {
            trimmedPath = sourcePath
        } else {
            // The first trim after sharing allocates its own Path so sourcePath is never
            // overwritten; later trims rewind and reuse it, carrying the fill rule over as 1 for
            // even-odd and 0 otherwise.
            if (trimmedPath == sourcePath) {
                trimmedPath = Path()
            } else {
                val fillType = if (trimmedPath.androidPath.fillType == android.graphics.Path.FillType.EVEN_ODD) 1 else 0
                trimmedPath.rewind()
                trimmedPath.fillType = fillType
            }
            (measure.value as PathMeasureWrapper).run {
                setPath(sourcePath)
                val length = length
                // Offsets wrap by modulo 1: with length 100, trimStart 0.5, trimEnd 0.9 and
                // trimOffset 0.3, start is 80 and end is 20, so the span crosses the path's end
                // and is copied as 80 to 100 and then 0 to 20.
                val start = ((trimStart + trimOffset) % 1f) * length
                val end = ((trimEnd + trimOffset) % 1f) * length
                if (start > end) {
                    getSegment(start, length, trimmedPath)
                    getSegment(0f, end, trimmedPath)
                } else {
                    getSegment(start, end, trimmedPath)
                }
            }
        }
    }

    override fun toString() = sourcePath.toString()

}
