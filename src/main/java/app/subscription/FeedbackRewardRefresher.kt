/*
 * Launches a coroutine that stores the feedback-reward flag through the DataStore edit and, once
 * that write has finished, sets hasFeedbackPremium in the UI state.
 */
package app.subscription

import androidx.datastore.preferences.core.edit
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * Ensures persisted feedback reward state and reflects resulting UI flags.
 */
internal fun PaywallViewModel.refreshFeedbackReward() {
    viewModelScope.launch {
        val preferences = feedbackRewardManager.userPreferences
        preferences.dataStore2(preferences.context).edit { it[PrefKeys.FEEDBACK_REWARDED] = true }
        _uiState.update { it.copy(hasFeedbackPremium = true) }
    }
}
