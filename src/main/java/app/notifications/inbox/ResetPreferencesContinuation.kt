/*
 * Resets every notification setting to its default and reports success to the UI for a moment. It
 * sets isLoading, clears the notification DataStore, writes default values into the state with
 * saveSuccess true, waits, then clears saveSuccess. This call suspends for the full two seconds.
 * Any exception along the way clears the loading flag and records an error message.
 */
package app.notifications.inbox

import androidx.datastore.preferences.core.edit
import java.time.LocalTime
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.update

internal suspend fun QuietHoursViewModel.resetPreferences() {
    try {
        _state.update { it.copy(isLoading = true) }

        // clear() removes every key in this store, including confidence_badges_visible, which
        // updateDisplayPreference writes to the same store.
        val store = preferences.getNotificationDataStore2(preferences.context)
        store.edit { it.clear() }

        // Reset to defaults
        _state.update {
            // The state is rebuilt from these constants rather than re-read from the cleared
            // store, so these are the values the screen shows. Quiet hours of 22:00 to 08:00 cross
            // midnight.
            it.copy(
                isLoading = false,
                saveSuccess = true,
                morningRitualEnabled = true,
                patternDiscoveryEnabled = true,
                streakAlertEnabled = true,
                milestoneEnabled = true,
                eveningPrepEnabled = true,
                emotionalAwarenessEnabled = true,
                weeklyReviewEnabled = true,
                monthlyReviewEnabled = true,
                frequencyLevel = FrequencyLevel.NORMAL,
                wakeTime = LocalTime.of(7, 0),
                quietHoursStart = LocalTime.of(22, 0),
                quietHoursEnd = LocalTime.of(8, 0),
                confidenceBadgesVisible = true,
                voiceModifier = VoiceModifier.WARM,
            )
        }

        // Auto-dismiss success after 2 seconds
        delay(2000)
        // saveSuccess stays true for 2000 ms before this clears it.
        _state.update { it.copy(saveSuccess = false) }
    } catch (e: Exception) {
        // If clear() throws, the defaults above are never applied, so the earlier settings stay on
        // screen next to the error.
        _state.update { it.copy(isLoading = false, error = e.message ?: "Error resetting preferences") }
    }
}
