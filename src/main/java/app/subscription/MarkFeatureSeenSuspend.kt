/*
 * Records the feature as seen with the beta trial manager, then marks feedback rating as started.
 */
package app.subscription

import kotlinx.coroutines.flow.update

internal suspend fun SubscriptionViewModel.MarkFeatureSeenSuspend() {
        betaTrialManager.markFeatureSeen()
        _uiState.update { it.copy(feedbackRatingStarted = true) }
    }
