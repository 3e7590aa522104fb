/*
 * Builds the outlined cloud ImageVector from two path outlines and keeps it in cloudIconCache, so
 * every getCloudIcon call after the first returns the same instance without rebuilding.
 */
package app.support

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.PathBuilder
import androidx.compose.ui.unit.dp

// The cloud icon of ComposeComponents (a class that R8 merged with kotlin-reflect, Stripe, Play
// Services, Ktor and BouncyCastle code, left out of the build), copied here as the Aether
// destination's icon; static for its Java caller.
object AppComposeComponents {

    /**
     * Null until the first getCloudIcon call; setting it back to null makes the next call build a
     * new icon.
     */
    var cloudIconCache: ImageVector? = null

    @JvmStatic
    fun getCloudIcon(): ImageVector {
        // The icon is built once, and later calls return the cached instance.
        val cached = cloudIconCache
        if (cached != null) {
            return cached
        }
        // The 24-unit viewport matches the 24 dp default size, so one path unit is one dp at that
        // size.
        val builder = ImageVector.Builder(
            name = "Outlined.Cloud",
            defaultWidth = 24.0f.dp,
            defaultHeight = 24.0f.dp,
            viewportWidth = 24.0f,
            viewportHeight = 24.0f,
            autoMirror = false
        )
        val fill = SolidColor(Color.Black)
        val path = PathBuilder()
        // The first subpath traces the inner edge of the cloud clockwise from the top centre (12,
        // 6) and ends back there.
        path.moveTo(12.0f, 6.0f)
        path.curveToRelative(2.62f, 0.0f, 4.88f, 1.86f, 5.39f, 4.43f)
        path.lineToRelative(0.3f, 1.5f)
        path.lineToRelative(1.53f, 0.11f)
        path.curveToRelative(1.56f, 0.1f, 2.78f, 1.41f, 2.78f, 2.96f)
        path.curveToRelative(0.0f, 1.65f, -1.35f, 3.0f, -3.0f, 3.0f)
        path.horizontalLineTo(6.0f)
        path.curveToRelative(-2.21f, 0.0f, -4.0f, -1.79f, -4.0f, -4.0f)
        path.curveToRelative(0.0f, -2.05f, 1.53f, -3.76f, 3.56f, -3.97f)
        path.lineToRelative(1.07f, -0.11f)
        path.lineToRelative(0.5f, -0.95f)
        path.curveTo(8.08f, 7.14f, 9.94f, 6.0f, 12.0f, 6.0f)
        // A second subpath starts 2 units up, at (12, 4), and traces the outer outline.
        path.moveToRelative(0.0f, -2.0f)
        path.curveTo(9.11f, 4.0f, 6.6f, 5.64f, 5.35f, 8.04f)
        path.curveTo(2.34f, 8.36f, 0.0f, 10.91f, 0.0f, 14.0f)
        path.curveToRelative(0.0f, 3.31f, 2.69f, 6.0f, 6.0f, 6.0f)
        path.horizontalLineToRelative(13.0f)
        path.curveToRelative(2.76f, 0.0f, 5.0f, -2.24f, 5.0f, -5.0f)
        path.curveToRelative(0.0f, -2.64f, -2.05f, -4.78f, -4.65f, -4.96f)
        path.curveTo(18.67f, 6.59f, 15.64f, 4.0f, 12.0f, 4.0f)
        path.close()
        // addPath uses the nonzero fill rule by default. The outer outline runs counter-clockwise,
        // opposite to the inner one, so only the band between them is filled and the cloud stays
        // hollow.
        builder.addPath(pathData = path.nodes, fill = fill)
        val drawable = builder.build()
        cloudIconCache = drawable
        return drawable
    }
}
