/*
 * Draws a rounded panel with a title over body text. infoPanel lets callers that pass the change
 * masks and composer explicitly reach the composable.
 */
package info

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/** Lowered call form of [InfoPanel] as app.dream.data.LabeledComposable (kind 2) calls it: the masks lead, then the composer. */
fun infoPanel(changed: Int, defaults: Int, composer: Composer, modifier: Modifier, text: String, title: String) {
    // The call is wrapped in a composable lambda so it can be invoked with an explicit composer.
    val body: @Composable () -> Unit = { InfoPanel(modifier, text, title) }
    // The cast relies on a composable () -> Unit being a (Composer, Int) -> Unit at runtime. Only
    // the lowest bit of changed is passed on as the lambda's flags.
    @Suppress("UNCHECKED_CAST")
    (body as (Composer, Int) -> Unit).invoke(composer, changed and 1)
}

/** A rounded panel: the title over the text. */
@Composable
fun InfoPanel(modifier: Modifier, text: String, title: String) {
    // The panel uses the theme's surfaceVariant colour with 12 dp corners.
    Surface(modifier = modifier, shape = RoundedCornerShape(12.dp), color = MaterialTheme.colorScheme.surfaceVariant) {
        Column(modifier = Modifier.padding(12.dp)) {
            Text(title, style = MaterialTheme.typography.titleSmall)
            Text(text, style = MaterialTheme.typography.bodySmall)
        }
    }
}
