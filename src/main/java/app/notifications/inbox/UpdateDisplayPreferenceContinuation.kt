/*
 * Flips the confidence badge flag. It writes the new value as a boolean key straight into the
 * notification DataStore, the same store resetPreferences clears, and then shows it in state.
 */
package app.notifications.inbox

import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import kotlinx.coroutines.flow.update

internal suspend fun QuietHoursViewModel.updateDisplayPreference() {
        try {
            val newValue = !_state.value.confidenceBadgesVisible
            // Store as a boolean preference
            preferences.getNotificationDataStore2(preferences.context).edit {
                it[booleanPreferencesKey("confidence_badges_visible")] = newValue
            }
            // This runs only after edit returns, so a failed write leaves the old visibility in
            // place.
            _state.update { it.copy(confidenceBadgesVisible = newValue) }
        } catch (e: Exception) {
            _state.update { it.copy(error = e.message ?: "Error updating display preference") }
        }
    }
