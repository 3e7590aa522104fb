/*
 * Launches a status fetch in the view model's scope and, on success, applies it to the UI state,
 * marking the status PREMIUM when the app runs in DEFAULT mode and a feedback reward is active.
 */
package app.subscription

import androidx.lifecycle.viewModelScope
import com.galveren.app.core.data.model.ReleaseConfig
import com.galveren.app.core.data.model.ReleaseMode
import com.galveren.app.core.data.model.SubscriptionStatus
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * Backend source of truth, then local feedback-reward premium override, then UI credits state.
 */
internal fun SubscriptionViewModel.fetchAndApplySubscription() {
    viewModelScope.launch {
        when (val result = subscriptionRepository.fetchSubscriptionStatus()) {
            is com.galveren.app.core.repository.Result.Success -> {
                var info = result.data
                if (ReleaseConfig.mode == ReleaseMode.DEFAULT && feedbackRewardManager.isRewardActive()) {
                    info = info.copy(status = SubscriptionStatus.PREMIUM)
                }
                _uiState.update { it.copy(subscriptionInfo = info, singleAnalysisCredits = info.singleAnalysisCredits) }
            }
            is com.galveren.app.core.repository.Result.Error -> Unit
            com.galveren.app.core.repository.Result.Loading -> Unit
        }
    }
}
