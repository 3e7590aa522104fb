/*
 * Draws the inside of ActionContent's card: a 32dp plus icon centered in a box that fills the
 * card's column, tinted with the given color. The icon is a vector built from one path on first
 * use and kept in a file-level variable, so later recompositions reuse the same ImageVector.
 */
package app.gallery

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.PathBuilder
import androidx.compose.ui.unit.dp

class RegenerateButtonContent(
    private val tint: Color,
) : Function3<ColumnScope, Composer, Int, Unit> {

    override fun invoke(
        card: ColumnScope,
        composer: Composer,
        changed: Int,
    ) {
        // Skips to the group end only when the masked flags equal 16 and the composer is skipping;
        // any other combination redraws the icon.
        if ((changed and 0b1010001) != 16 || !composer.skipping) {
            val icon = regenerateIcon
            // The box as a composable lambda, run with this lambda's composer.
            val box: @Composable () -> Unit = {
            Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                Icon(
                    imageVector = icon,
                    contentDescription = "Regenerate",
                    modifier = Modifier.size(32.dp),
                    tint = tint
                )
            }
            }
            (box as (Composer, Int) -> Unit)(composer, 0)
        } else {
            composer.skipToGroupEnd()
        }
    }
}

private var regenerateIconCache: ImageVector? = null

private val regenerateIcon: ImageVector
    get() {
        // After the first build this returns the cached vector; until then the cache is null and
        // the builder below runs.
        regenerateIconCache?.let { return it }

        val image = ImageVector.Builder(
            name = "Outlined.Add",
            defaultWidth = 24.0.dp,
            defaultHeight = 24.0.dp,
            viewportWidth = 24.0f,
            viewportHeight = 24.0f,
            autoMirror = false
        ).apply {
            val pathBuilder = PathBuilder()
            // The path traces a plus sign in a 24-unit viewport. From (19,13) it runs to (13,13),
            // (13,19), (11,19), (11,13), (5,13), (5,11), (11,11), (11,5), (13,5), (13,11), (19,11)
            // and back, giving two bars 2 units thick spanning 5 to 19.
            pathBuilder.moveTo(19.0f, 13.0f)
            pathBuilder.horizontalLineToRelative(-6.0f)
            pathBuilder.verticalLineToRelative(6.0f)
            pathBuilder.horizontalLineToRelative(-2.0f)
            pathBuilder.verticalLineToRelative(-6.0f)
            pathBuilder.horizontalLineTo(5.0f)
            pathBuilder.verticalLineToRelative(-2.0f)
            pathBuilder.horizontalLineToRelative(6.0f)
            pathBuilder.verticalLineTo(5.0f)
            pathBuilder.horizontalLineToRelative(2.0f)
            pathBuilder.verticalLineToRelative(6.0f)
            pathBuilder.horizontalLineToRelative(6.0f)
            pathBuilder.verticalLineToRelative(2.0f)
            pathBuilder.close()
            addPath(
                pathData = pathBuilder.nodes,
                fill = SolidColor(Color.Black)
            )
        }.build()

        regenerateIconCache = image
        return image
    }
