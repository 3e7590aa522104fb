/*
 * Logs trial_activated and shows the free-trial welcome dialog when the stored beta-trial flags
 * show it was inactive and is now active while no subscription is active.
 */
package app.subscription

import analytics.AnalyticsLogger
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.update

suspend fun SubscriptionViewModel.checkTrialActivation() {
    // first() takes only the current value of each preference flow.
    val wasActive = userPreferencesManager.betaTrialWasActive.first()
    val isActive = userPreferencesManager.betaTrialIsActive.first()
    if (!wasActive && isActive && !_uiState.value.subscriptionInfo.isActive) {
        AnalyticsLogger.captureFiltered("trial_activated", emptyMap())
        _uiState.update { it.copy(showFreeTrialWelcomeDialog = true) }
    }
}
