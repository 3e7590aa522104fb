/*
 * Draws one centred chart label with Compose's Text, from a plain function that receives the
 * caller's Composer and changed flags explicitly.
 */
package widgets

import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/** Chart labels (app.aether.ui.LabelContent draws them through [labelText]). */
object LabelWidgets {

    /** One-line [label] of [textSize] sp in [color], centred in [width] dp. */
    fun labelText(label: String, textSize: Float, color: Color, width: Float, composer: Composer, changed: Int) {
        val content: @Composable () -> Unit = {
            Text(
                text = label,
                modifier = Modifier.width(width.dp),
                color = color,
                fontSize = textSize.sp,
                textAlign = TextAlign.Center,
                maxLines = 1,
                overflow = TextOverflow.Ellipsis
            )
        }
        // The cast lets this non-composable function call the composable lambda with the caller's
        // composer, so the Text is emitted into the caller's composition. The lambda gets 0 as its
        // changed flags.
        @Suppress("UNCHECKED_CAST")
        (content as (Composer, Int) -> Unit)(composer, 0)
    }
}
