/*
 * Reads the stored notification preferences into the quiet-hours screen state one value at a time,
 * then publishes them all in one state update at the end. The loading flag is raised first and
 * lowered on both the success path and the failure path, so a read that throws never leaves the
 * screen stuck loading. LoadSettingsCoroutine wraps the same extension function as a callable
 * object.
 */
package app.notifications.inbox

import java.time.LocalTime
import com.galveren.app.core.util.NotificationPrefs
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.update

/** Load current settings from preferences */
internal suspend fun QuietHoursViewModel.loadSettings() {
    try {
        // Clearing error here removes a message left by an earlier failed load before this
        // attempt's result arrives.
        _state.update { it.copy(isLoading = true, error = null) }
        // Load category toggles
        val morningRitual = preferences.isCategoryEnabled("morning_ritual")
        val eveningPrep = preferences.isCategoryEnabled("evening_prep")
        val streakAlert = preferences.isCategoryEnabled("streak")
        val milestone = preferences.isCategoryEnabled("milestone")
        val patternDiscovery = preferences.isCategoryEnabled("pattern_discovery")
        val emotionalAwareness = preferences.isCategoryEnabled("emotional_awareness")
        val weeklyReview = preferences.isCategoryEnabled("weekly_review")
        val monthlyReview = preferences.isCategoryEnabled("monthly_review")

        // Load wake time
        val wakeTimeStr = preferences.getWakeTime() ?: "07:00"
        // A missing value and an unparsable one both end at 07:00; for example, "7am" fails ISO
        // time parsing and falls back.
        val wakeTime = try {
            LocalTime.parse(wakeTimeStr)
        } catch (e: Exception) {
            LocalTime.of(7, 0)
        }

        // Load frequency level (stored as an int index)
        val frequencyStr = preferences.preferencesFlow(NotificationPrefs.PrefsKey.ACTIVE_COUNT).first()
        // Any stored index outside 0 to 4, such as 7 or -1, is treated as NORMAL.
        val frequencyLevel = when (frequencyStr) {
            0 -> FrequencyLevel.SILENT
            1 -> FrequencyLevel.QUIET
            2 -> FrequencyLevel.NORMAL
            3 -> FrequencyLevel.ACTIVE
            4 -> FrequencyLevel.CRITICAL
            else -> FrequencyLevel.NORMAL
        }

        // Load voice modifier
        val voiceStr = preferences.preferencesFlow(NotificationPrefs.PrefsKey.VOICE_MODIFIER).first()
        // A null value becomes WARM, but a stored name that matches no constant makes valueOf
        // throw, which the outer catch handles.
        val voiceModifier = VoiceModifier.valueOf(voiceStr ?: "WARM")

        // Load confidence badges visible
        val confidenceBadgesVisible = preferences.preferencesFlow(NotificationPrefs.PrefsKey.CONFIDENCE_VISIBLE).first()

        // Load quiet hours enabled state
        val quietHoursEnabled = preferences.preferencesFlow(NotificationPrefs.PrefsKey.QUIET_HOURS_ENABLED).first()

        // All loaded fields are applied in one copy, so observers never see a mix of old and new
        // values.
        _state.update {
            it.copy(
                isLoading = false,
                morningRitualEnabled = morningRitual,
                eveningPrepEnabled = eveningPrep,
                streakAlertEnabled = streakAlert,
                milestoneEnabled = milestone,
                patternDiscoveryEnabled = patternDiscovery,
                emotionalAwarenessEnabled = emotionalAwareness,
                weeklyReviewEnabled = weeklyReview,
                monthlyReviewEnabled = monthlyReview,
                frequencyLevel = frequencyLevel,
                wakeTime = wakeTime,
                quietHoursEnabled = quietHoursEnabled,
                confidenceBadgesVisible = confidenceBadgesVisible,
                voiceModifier = voiceModifier
            )
        }
    } catch (e: Exception) {
        // Only isLoading and error change here, so the toggles already in state stay as they were.
        _state.update {
            it.copy(
                isLoading = false,
                error = e.message ?: "Error loading settings"
            )
        }
    }
}

/** The settings load that QuietHoursViewModel starts when it is built. */
internal class LoadSettingsCoroutine(private val viewModel: QuietHoursViewModel) {
    /**
     * The operator lets a holder run the load by calling the instance like a function.
     */
    suspend operator fun invoke() = viewModel.loadSettings()
}
