/*
 * Draws a text with a smaller, dimmer hint under it in one column. It also offers an entry point
 * that takes the change masks and the composer first and the content parameters after them.
 */
package app.dream.data

import androidx.compose.foundation.layout.Column
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier

/** Lowered call form of [DrawLabel] as LabeledComposable (kind 0) calls it: the masks lead, then the composer. */
fun drawLabel(changed: Int, defaults: Int, composer: Composer, modifier: Modifier, text: String, hint: String) {
    val body: @Composable () -> Unit = { DrawLabel(modifier, text, hint) }
    // Only bit 0 of changed reaches the body; for example, a mask of 6 becomes 0.
    @Suppress("UNCHECKED_CAST")
    (body as (Composer, Int) -> Unit).invoke(composer, changed and 1)
}

/** The text with its hint in small type under it. */
@Composable
fun DrawLabel(modifier: Modifier, text: String, hint: String) {
    Column(modifier = modifier) {
        Text(text, style = MaterialTheme.typography.bodyMedium)
        // labelSmall together with onSurfaceVariant keeps the hint smaller and dimmer than the
        // bodyMedium text above it.
        Text(hint, style = MaterialTheme.typography.labelSmall, color = MaterialTheme.colorScheme.onSurfaceVariant)
    }
}
