/*
 * Picks one of two suspending view-model actions by kind and launches it in the view model's
 * scope. The call returns at once, and the work is cancelled if the view model is cleared. Every
 * kind other than 3 runs the survey action.
 */
package app.navigation

import androidx.lifecycle.viewModelScope
import app.subscription.MarkFeatureSeenSuspend
import app.subscription.SubscriptionViewModel
import app.subscription.TakeFeedbackSurveySuspend
import kotlinx.coroutines.launch

/**
 * The feedback flow's two step actions on the subscription view model (AuthRouteBuilder screen 1):
 * kind 3 starts the rating step, kind 4 takes the survey step once the survey has been sent.
 */
class NotificationUiState(
    private val viewModel: SubscriptionViewModel,
    private val kind: Int,
) : () -> Unit {
    override fun invoke() {
        when (kind) {
            3 -> viewModel.viewModelScope.launch { viewModel.MarkFeatureSeenSuspend() }
            else -> viewModel.viewModelScope.launch { viewModel.TakeFeedbackSurveySuspend() }
        }
    }
}
