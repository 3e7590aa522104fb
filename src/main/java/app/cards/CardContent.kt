/*
 * Renders one of two list-item buttons inside a lazy list item, casting the stored first and
 * second values to the click handlers and colours that each kind needs.
 */
package app.cards

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.galveren.app.R
import ui.theme.AppColors

/**
 * Item content of the stats and feedback lists as a lowered item lambda (scope, composer, changed),
 * picked by [kind]: 1 is the feedback list's claim button ([first] the navigator, [second] the
 * claim handler), 2 the stats list's header ([first] onBack, [second] the colours).
 */
class CardContent(private val kind: Int, private val first: Any?, private val second: Any?) : (Any?, Composer, Int) -> Unit {
    override fun invoke(scope: Any?, composer: Composer, changed: Int) {
        // The scope argument is never used; the content is built as a composable lambda and run
        // with the given composer, passing 0 instead of the caller's changed bits.
        val content: @Composable () -> Unit = {
            @Suppress("UNCHECKED_CAST")
            when (kind) {
                // Kind 1 reads only second, as its click handler; first is ignored in this branch.
                1 -> Button(onClick = second as () -> Unit, modifier = Modifier.fillMaxWidth()) {
                    Text(stringResource(R.string.feedback_claim_reward))
                }
                else -> TextButton(onClick = first as () -> Unit) {
                    Text("←  " + stringResource(R.string.stats_title), color = (second as AppColors).textPrimary)
                }
            }
        }
        @Suppress("UNCHECKED_CAST")
        (content as (Composer, Int) -> Unit).invoke(composer, 0)
    }
}
