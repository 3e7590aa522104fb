package app.subscription

import com.galveren.app.core.data.model.SubscriptionStatus
import kotlinx.coroutines.flow.update

/**
 * The reward is claimed before the local info is read; when the claim was granted, PREMIUM is forced
 * on the copy, so the UI shows premium even if the stored status has not changed yet.
 */
internal suspend fun SubscriptionViewModel.ClaimRewardSubscriptionSuspend() {
        feedbackRewardManager.claimReward()
        subscriptionRepository.claimFeedbackReward()
        if (!feedbackRewardManager.isRewardActive()) return
        val localInfo = subscriptionRepository.getLocalSubscriptionInfo()
        val updatedInfo = localInfo.copy(status = SubscriptionStatus.PREMIUM)
        _uiState.update {
            it.copy(
                subscriptionInfo = updatedInfo,
                singleAnalysisCredits = updatedInfo.singleAnalysisCredits,
                hasFeedback = true,
                betaTrialRemainingDays = 30,
                feedbackRewardActive = true,
            )
        }
    }
