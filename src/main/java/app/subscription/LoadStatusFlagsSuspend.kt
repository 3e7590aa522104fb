/*
 * Reads the feedback, product-availability, purchase-eligibility and beta-trial values from the
 * feedback reward manager and writes them to the UI state in one update.
 */
package app.subscription

import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.update

internal suspend fun SubscriptionViewModel.LoadStatusFlagsSuspend() {
        val hasFeedback = feedbackRewardManager.hasFeedback()
        // first() takes one emitted value from each flow, so the update waits until both have
        // emitted.
        val isProductAvailable = feedbackRewardManager.isProductAvailable.first()
        val canPurchase = feedbackRewardManager.canPurchase.first()
        val betaTrialRemainingDays = feedbackRewardManager.remainingBetaDays()
        _uiState.update {
            it.copy(
                hasFeedback = hasFeedback,
                isProductAvailable = isProductAvailable,
                canPurchase = canPurchase,
                betaTrialRemainingDays = betaTrialRemainingDays,
            )
        }
    }
