/*
 * Saves the frequency by its enum name, so NORMAL is stored as "NORMAL". The state changes only if
 * setNotificationIntensity does not throw.
 */
package app.notifications.inbox

import kotlinx.coroutines.flow.update

internal suspend fun QuietHoursViewModel.updateFrequency(frequency: FrequencyLevel) {
    try {
        preferences.setNotificationIntensity(frequency.name)
        _state.update { it.copy(frequencyLevel = frequency) }
    } catch (e: Exception) {
        _state.update { it.copy(error = e.message ?: "Error updating frequency") }
    }
}
