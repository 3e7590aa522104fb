/*
 * Copies the stored survey-completion flag into the view model's UI state.
 */
package app.subscription

import kotlinx.coroutines.flow.update

/**
 * The survey step of the feedback flow: the survey view model stores the step as done once the
 * backend has accepted the answers; the flow's state takes it from there.
 */
internal suspend fun SubscriptionViewModel.TakeFeedbackSurveySuspend() {
    val completed = userPreferencesManager.isFeedbackSurveyCompleted()
    // update reapplies the copy if another writer changed the state meanwhile, so no concurrent
    // change is lost.
    _uiState.update { it.copy(feedbackSurveyCompleted = completed) }
}
