/*
 * Renders its stored text as a Material 3 Text; kind is stored but never read, so kinds 2 and 3
 * behave the same.
 */
package app.components.labels

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer

/** A menu item's label (kinds 2 and 3, the first and second item): the given text. */
class LabelTextLambda(
    @JvmField val text: String,
    @JvmField val kind: Int,
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) {
        val content: @Composable () -> Unit = { Text(text) }
        (content as (Composer, Int) -> Unit)(composer, 0)
    }
}
