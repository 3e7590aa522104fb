/*
 * Renders one of two small pieces of grid UI, chosen by kind. For kind 0, payload is a click
 * callback, and the code draws a square outlined card with a light-gray fill whose content is a
 * RegenerateButtonContent in the given color. For any other kind, payload is a String, drawn as a
 * bold small title in that color. Each branch composes its content only when the changed flags or
 * a non-skipping composer call for it; otherwise it jumps to the end of the current group.
 */
package app.gallery

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedCard
import androidx.compose.material3.Text
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambda
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

class ActionContent(
    private val payload: Any?,
    private val kind: Int,
    private val color: Color,
) : Function3<Any, Composer, Int, Unit> {

    override fun invoke(scope: Any, composer: Composer, changed: Int) {
        when (kind) {
            0 -> {
                // Masked flags equal to 16 with a skipping composer mean nothing needs redrawing.
                // For example, changed 16 skips, while changed 17 masks to 17 and forces the card
                // to be composed again.
                if ((changed and 0b1010001) != 16 ||
                    !composer.skipping) {
                    val modifier = Modifier.aspectRatio(1f)
                    composer.startReplaceableGroup(-1826695888)
                    val callback = payload as () -> Unit
                    val invalid = composer.changed(callback)
                    var remembered = composer.rememberedValue()
                    // The click wrapper is rebuilt only when the callback instance differs from
                    // the last pass or nothing has been remembered yet, so clickable receives the
                    // same lambda across recompositions.
                    if (invalid || remembered == Composer.Empty) {
                        remembered = { callback() }
                        composer.updateRememberedValue(remembered)
                    }
                    val onClick = remembered as () -> Unit
                    composer.endReplaceableGroup()
                    // The card as a composable lambda, run with this lambda's composer.
                    val card: @Composable () -> Unit = {
                    OutlinedCard(
                        modifier = modifier.clickable(onClick = onClick),
                        shape = RoundedCornerShape(8.dp),
                        colors = CardDefaults.outlinedCardColors(containerColor = Color.Gray.copy(alpha = 0.1f)),
                        border = CardDefaults.outlinedCardBorder(),
                        content = erased<@Composable ColumnScope.() -> Unit>(composableLambda(composer, -63759580, true, RegenerateButtonContent(color)))
                    )
                    }
                    (card as (Composer, Int) -> Unit)(composer, 0)
                } else {
                    composer.skipToGroupEnd()
                }
            }
            else -> {
                // This cast runs before the skip check, so a payload that is not a String fails
                // here even on a pass that would otherwise be skipped.
                val text = payload as String
                if ((changed and 0b1010001) != 16 ||
                    !composer.skipping) {
                    val title: @Composable () -> Unit = {
                    Text(
                        text = text,
                        color = color,
                        fontWeight = FontWeight.Bold,
                        style = MaterialTheme.typography.titleSmall
                    )
                    }
                    (title as (Composer, Int) -> Unit)(composer, 0)
                } else {
                    composer.skipToGroupEnd()
                }
            }
        }
    }
}
