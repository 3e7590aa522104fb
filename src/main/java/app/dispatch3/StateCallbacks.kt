/*
 * Wraps a subscription view model and a boolean state as a no-argument callback. For kind 21 it
 * claims a reward and then sets the state to true. Any other kind does nothing.
 */
package app.dispatch3

import androidx.compose.runtime.MutableState
import androidx.lifecycle.viewModelScope
import app.subscription.ClaimRewardSubscriptionSuspend
import app.subscription.SubscriptionViewModel
import kotlinx.coroutines.launch

/**
 * Callbacks on the subscription view model with a screen's state, selected by [kind]:
 *   - 21 → the feedback flow's claim: the reward is claimed, then the dialog flag is set so the
 *     route shows the reward dialog.
 */
class StateCallbacks(
    private val kind: Int,
    private val viewModel: SubscriptionViewModel,
    private val state: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        when (kind) {
            // The flag is set only after the claim call returns, inside the same coroutine, so it
            // stays false if that call throws. invoke itself returns before either step runs.
            21 -> viewModel.viewModelScope.launch {
                viewModel.ClaimRewardSubscriptionSuspend()
                state.value = true
            }
        }
    }
}
