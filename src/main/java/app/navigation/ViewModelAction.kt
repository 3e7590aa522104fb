/*
 * Chooses, by kind, between a direct state update, a coroutine in the view model's scope and a
 * plain call on the subscription view model. Kind 1 marks the state as processing and extends the
 * trial. It then reads active, expired and remaining days back from the trial manager into a
 * single update, so the screen sees all three change together.
 */
package app.navigation

import androidx.lifecycle.viewModelScope
import app.subscription.SubscriptionViewModel
import app.subscription.extendBetaTrial
import app.subscription.fetchAndApplySubscription
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * Actions on the subscription view model, selected by [kind] (app/settings/ViewModelAction is the
 * settings screens' own class):
 *   - 0 → closes the free-trial welcome dialog
 *   - 1 → extends the beta trial, only once the beta rating is started and the beta survey done
 *   - 2 → fetches the subscription status anew
 */
class ViewModelAction(
    private val viewModel: SubscriptionViewModel,
    private val kind: Int,
) : () -> Unit {
    override fun invoke() {
        when (kind) {
            // update applies the copy atomically and keeps every other field of the current state.
            0 -> viewModel._uiState.update { it.copy(showFreeTrialWelcomeDialog = false) }
            1 -> viewModel.viewModelScope.launch {
                val trial = viewModel.betaTrialManager
                // The extension is the beta testers' reward for their feedback, as the feedback
                // reward is claimed only after both steps.
                if (!trial.isRatingStarted() || !trial.isSurveyCompleted()) return@launch
                viewModel._uiState.update { it.copy(isProcessing = true) }
                viewModel.extendBetaTrial()
                // These values are read only after extendBetaTrial returns, so the state shows the
                // extended trial.
                val active = trial.isTrialActive()
                val expired = trial.isTrialExpired()
                val days = trial.remainingDays()
                viewModel._uiState.update {
                    it.copy(isProcessing = false, betaTrialActive = active, betaTrialExpired = expired, betaTrialRemainingDays = days)
                }
            }
            else -> viewModel.fetchAndApplySubscription()
        }
    }
}
