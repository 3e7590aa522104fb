/*
 * Renders one list item as a function object: constructor values are captured, and a composable
 * lambda built from them runs with the list's composer.
 */
package app.subscription

import android.content.Context
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.galveren.app.R
import ui.theme.AppColors

/**
 * The stats list's last item (a lowered item lambda): while the rating or the survey is not done
 * yet ([ratingDone], [surveyDone]), a line inviting feedback and a button that calls [onFeedback].
 * [context] and [statsState] are held as the list passes them; the footer does not read them.
 */
class StatsFeedbackFooter(
    private val context: Context,
    private val ratingDone: Boolean,
    private val surveyDone: Boolean,
    private val onFeedback: () -> Unit,
    private val statsState: State<*>,
) : (Any?, Composer, Int) -> Unit {
    /**
     * The values are fixed at construction, so a changed rating or survey flag shows only when the
     * list creates a new footer.
     */
    override fun invoke(scope: Any?, composer: Composer, changed: Int) {
        // For example rating done and survey not done still gives the footer, while both done
        // emits nothing at all.
        val content: @Composable () -> Unit = {
            if (!(ratingDone && surveyDone)) {
                Column(Modifier.fillMaxWidth().padding(vertical = 8.dp)) {
                    Text(stringResource(R.string.stats_feedback_footer), color = AppColors.textSecondary)
                    // TextButton draws no container, so the action reads as a link under the
                    // secondary-coloured line.
                    TextButton(onClick = onFeedback) { Text(stringResource(R.string.feedback_offer_start)) }
                }
            }
        }
        @Suppress("UNCHECKED_CAST")
        (content as (Composer, Int) -> Unit).invoke(composer, 0)
    }
}
