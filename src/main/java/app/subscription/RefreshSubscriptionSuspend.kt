/*
 * Fetches and applies the subscription, then hides the free-trial welcome dialog; if the fetch
 * throws, the dialog stays as it is.
 */
package app.subscription

import kotlinx.coroutines.flow.update

internal suspend fun SubscriptionViewModel.RefreshSubscriptionSuspend() {
        fetchAndApplySubscription()
        _uiState.update { it.copy(showFreeTrialWelcomeDialog = false) }
    }
