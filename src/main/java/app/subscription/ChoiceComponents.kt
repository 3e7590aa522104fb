/*
 * Adapts the offer screen to the survey content. ChoiceRow wraps its two flags in a
 * SubscriptionUiState whose other fields keep their defaults.
 */
package app.subscription

import androidx.compose.runtime.Composable
import app.feedback.FeedbackOfferScreen

/** The feedback offer's choices as the merged survey content draws them (SurveyAnimatedContent kind 1). */
object ChoiceComponents {
    /**
     * The offer with its two steps' state: [onFeedback] opens the feedback flow, [onDismiss] the
     * paywall, [onRate] the store page.
     */
    @Composable
    fun ChoiceRow(ratingStarted: Boolean, surveyCompleted: Boolean, onFeedback: () -> Unit, onDismiss: () -> Unit, onRate: () -> Unit) {
        // The callbacks are positional and follow FeedbackOfferScreen's order (rate, feedback,
        // dismiss), not ChoiceRow's.
        FeedbackOfferScreen(
            SubscriptionUiState(feedbackRatingStarted = ratingStarted, feedbackSurveyCompleted = surveyCompleted),
            onRate, onFeedback, onDismiss,
        )
    }
}
