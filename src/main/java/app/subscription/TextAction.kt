/*
 * Draws a clickable card with leading content, a text column and trailing content; the lowered
 * entry converts its loose arguments and runs the composable with the caller's composer.
 */
package app.subscription

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.unit.dp

/**
 * Lowered call form of [TextAction] (its restart lambda is app.dream.data.TextActionContent):
 * the two changed masks and the defaults mask come last.
 */
fun textActionContent(
    text: String, onClick: () -> Unit, modifier: Modifier, shape: Any, selected: Any, enabled: Boolean,
    asButton: Boolean, content: Function2<Composer, Int, Unit>, leading: Function2<Composer, Int, Unit>,
    label: String, index: Any, composer: Composer, changed: Int, changed1: Int, defaults: Int,
) {
    // selected == true turns the Any into a Boolean: only Boolean true selects, while null or any
    // other value does not.
    val body: @Composable () -> Unit = {
        TextAction(text, onClick, modifier, shape, selected == true, enabled, asButton, content, leading, label)
    }
    // Only the lowest bit of changed passes on; the per-parameter bits are cleared, so every
    // argument is compared afresh.
    @Suppress("UNCHECKED_CAST")
    (body as (Composer, Int) -> Unit).invoke(composer, changed and 1)
}

/**
 * A clickable action card: the leading content, the text with its label under it (when the label
 * is not blank) and the trailing content. A selected card is outlined in the accent colour; a
 * disabled one takes no clicks.
 */
@Composable
fun TextAction(
    text: String, onClick: () -> Unit, modifier: Modifier, shape: Any, selected: Boolean, enabled: Boolean,
    asButton: Boolean, content: Function2<Composer, Int, Unit>, leading: Function2<Composer, Int, Unit>,
    label: String,
) {
    // asButton adds the Button role for accessibility, and a shape argument that is not a Shape,
    // such as null, falls back to 12 dp rounded corners.
    Surface(
        modifier = modifier.clickable(enabled = enabled, role = if (asButton) Role.Button else null, onClick = onClick),
        shape = shape as? Shape ?: RoundedCornerShape(12.dp),
        border = if (selected) BorderStroke(1.dp, MaterialTheme.colorScheme.primary) else null,
    ) {
        Row(modifier = Modifier.padding(12.dp), verticalAlignment = Alignment.CenterVertically) {
            // Leading and trailing content run with this composer, so they compose inside this
            // row.
            leading(currentComposer, 0)
            Spacer(Modifier.width(8.dp))
            // weight(1f) gives the text column all width left over, pushing the trailing content
            // to the end.
            Column(modifier = Modifier.weight(1f)) {
                Text(text, style = MaterialTheme.typography.bodyLarge)
                // A label of only spaces counts as blank, so " " shows no second line.
                if (label.isNotBlank()) Text(label, style = MaterialTheme.typography.bodySmall)
            }
            content(currentComposer, 0)
        }
    }
}
