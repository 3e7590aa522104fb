/*
 * Supplies a composable body in one of two forms, picked by kind. Kind 0 draws payload as a
 * cropped bitmap tile with 8dp rounded corners and, when selected, adds a 30% black scrim carrying
 * a tinted check mark in the top-end corner. Any other kind reads payload as a TopBarActionState.
 * Only while that state is visible does it hand TextBarTitle one of two fixed numbers, chosen by
 * isActive, together with selected, tint and the state's action. Both branches skip work when the
 * flags say nothing changed and the composer is skipping.
 */
package app.gallery

import android.graphics.Bitmap
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Check
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp
import app.state.TopBarActionState
import app.topbar.TextBarTitle

class CardOrAppBarContent(
    private val payload: Any?,
    private val selected: Boolean,
    private val tint: Color,
    private val kind: Int,
) : Function3<Any, Composer, Int, Unit> {

    override fun invoke(scope: Any, composer: Composer, changed: Int) {
        when (kind) {
            0 -> {
                if ((changed and 0b1010001) != 16 ||
                    !composer.skipping) {
                    val bitmap = payload as Bitmap
                    // The tile as a composable lambda, run with this lambda's composer.
                    val tile: @Composable () -> Unit = {
                    Image(
                        bitmap = bitmap.asImageBitmap(),
                        contentDescription = "Variant",
                        modifier = Modifier.fillMaxSize().clip(RoundedCornerShape(8.dp)),
                        contentScale = ContentScale.Crop
                    )
                    if (selected) {
                        Box(
                            modifier = Modifier.fillMaxSize().background(Color.Black.copy(alpha = 0.3f)),
                            contentAlignment = Alignment.TopEnd
                        ) {
                            Icon(
                                imageVector = Icons.Default.Check,
                                contentDescription = "Selected",
                                modifier = Modifier.size(24.dp).padding(4.dp),
                                tint = tint
                            )
                        }
                    }
                    }
                    (tile as (Composer, Int) -> Unit)(composer, 0)
                } else {
                    composer.skipToGroupEnd()
                }
            }
            else -> {
                // This branch masks with 0b0010001, leaving out the 64 bit that the tile branch
                // checks. For example, changed 80 masks to 16 here and may skip, while the tile
                // branch would see 80 and redraw.
                if ((changed and 0b0010001) != 16 ||
                    !composer.skipping) {
                    val state = payload as TopBarActionState
                    // An invisible state produces no UI at all; isActive only decides which of the
                    // two numbers TextBarTitle receives.
                    if (state.isVisible) {
                        TextBarTitle(
                            if (state.isActive) 2131887311 else 2131887312,
                            selected,
                            tint,
                            state.action,
                            composer,
                            0
                        )
                    }
                } else {
                    composer.skipToGroupEnd()
                }
            }
        }
    }
}
