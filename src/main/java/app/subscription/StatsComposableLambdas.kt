package app.subscription

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.res.stringResource
import com.galveren.app.R

/** The feedback cards' button labels (FeedbackCardContent cases 0 and 2), as lowered button content. */
object StatsComposableLambdas {
    @JvmField val ratingButtonLabel: (RowScope, Composer, Int) -> Unit = FeedbackButtonLabel(R.string.feedback_rate_action)
    @JvmField val surveyButtonLabel: (RowScope, Composer, Int) -> Unit = FeedbackButtonLabel(R.string.feedback_survey_action)
}

/** A button's content: the text of string [id]. */
private class FeedbackButtonLabel(private val id: Int) : (RowScope, Composer, Int) -> Unit {
    override fun invoke(scope: RowScope, composer: Composer, changed: Int) {
        val content: @Composable () -> Unit = { Text(stringResource(id)) }
        @Suppress("UNCHECKED_CAST")
        (content as (Composer, Int) -> Unit).invoke(composer, 0)
    }
}
