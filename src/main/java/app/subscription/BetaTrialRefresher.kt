/*
 * Launches a coroutine that writes the beta-trial flag through the DataStore edit, which suspends
 * until the write finishes, and only then sets isBetaTrial in the UI state.
 */
package app.subscription

import androidx.datastore.preferences.core.edit
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * Ensures persisted beta trial state and reflects resulting UI flags.
 */
internal fun PaywallViewModel.refreshBetaTrial() {
    viewModelScope.launch {
        val preferences = feedbackRewardManager.userPreferences
        preferences.dataStore2(preferences.context).edit { it[PrefKeys.BETA_TRIAL_ACTIVATED] = true }
        _uiState.update { it.copy(isBetaTrial = true) }
    }
}
