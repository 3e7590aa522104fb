/*
 * Provides fixed content lambdas built from two small function classes; each invocation wraps one
 * Text in a composable lambda and runs it with the caller's composer and a changed value of 0.
 */
package app.subscription

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.sp
import com.galveren.app.R
import ui.theme.AppColors

/** The feedback cards' button labels (FeedbackCardContent cases 0 and 2), as lowered button content. */
object StatsComposableLambdas {
    @JvmField val ratingButtonLabel: (RowScope, Composer, Int) -> Unit = FeedbackButtonLabel(R.string.feedback_rate_action)
    @JvmField val surveyButtonLabel: (RowScope, Composer, Int) -> Unit = FeedbackButtonLabel(R.string.feedback_survey_action)

    /** The feedback list's first items (StatsLazyListContent case 0): its title and the offer it explains. */
    @JvmField val headerItem: (Any?, Composer, Int) -> Unit = FeedbackListText(R.string.feedback_card_title, 22)
    /**
     * Same class as headerItem at 14 sp instead of 22 sp, so the title is drawn larger than the
     * offer text.
     */
    @JvmField val introItem: (Any?, Composer, Int) -> Unit = FeedbackListText(R.string.feedback_offer_text, 14)
}

/** A list item's content: the text of string [id] at [size] sp. */
private class FeedbackListText(private val id: Int, private val size: Int) : (Any?, Composer, Int) -> Unit {
    override fun invoke(scope: Any?, composer: Composer, changed: Int) {
        // stringResource reads the text in the current configuration, so a locale change
        // recomposes it in the new language.
        val content: @Composable () -> Unit = { Text(stringResource(id), color = AppColors.textPrimary, fontSize = size.sp) }
        @Suppress("UNCHECKED_CAST")
        (content as (Composer, Int) -> Unit).invoke(composer, 0)
    }
}

/** A button's content: the text of string [id]. */
private class FeedbackButtonLabel(private val id: Int) : (RowScope, Composer, Int) -> Unit {
    override fun invoke(scope: RowScope, composer: Composer, changed: Int) {
        // The label sets no colour or size, so it takes the content colour and text style the
        // button provides.
        val content: @Composable () -> Unit = { Text(stringResource(id)) }
        @Suppress("UNCHECKED_CAST")
        (content as (Composer, Int) -> Unit).invoke(composer, 0)
    }
}
