/*
 * Gives the survey screen's names for the survey view model and step buttons, and wraps submission
 * as a suspend block. That block returns at once, since submitSurvey starts its own coroutine in
 * the view model's scope.
 */
package app.survey

import kotlinx.coroutines.CoroutineScope

/** The survey's view model under the names the survey screen's files give it. */
typealias SurveyViewModel = BetaSurveyViewModel
typealias Action = BetaSurveyViewModel

/** The survey footer's step buttons (skip and next/submit) are [SlideNavigation]s. */
typealias SurveyStepAction = SlideNavigation

/**
 * The block [SlideNavigation] launches on the last question: the answers are sent, and
 * [onSubmitted] (the move to the closing screen) runs once the backend has accepted them.
 */
@Suppress("FunctionName", "UNUSED_PARAMETER")
fun NotificationUiState(
    viewModel: SurveyViewModel,
    onSubmitted: () -> Unit,
    completion: Any?,
): suspend CoroutineScope.() -> Unit = { viewModel.submitSurvey(onSubmitted) }
