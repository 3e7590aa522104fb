package app.notifications.inbox

import java.time.LocalTime

/** UI state of the notification settings screen */
data class NotificationSettingsUiState(
    val isLoading: Boolean,
    val error: String?,
    // Category toggles
    val morningRitualEnabled: Boolean,
    val eveningPrepEnabled: Boolean,
    val streakAlertEnabled: Boolean,
    val milestoneEnabled: Boolean,
    val patternDiscoveryEnabled: Boolean,
    val emotionalAwarenessEnabled: Boolean,
    val weeklyReviewEnabled: Boolean,
    val monthlyReviewEnabled: Boolean,
    // Frequency control
    val frequencyLevel: FrequencyLevel,
    // Wake time and quiet hours
    val wakeTime: LocalTime,
    val quietHoursStart: LocalTime,
    val quietHoursEnd: LocalTime,
    val quietHoursEnabled: Boolean,
    // Display settings
    val confidenceBadgesVisible: Boolean,
    // Voice
    val voiceModifier: VoiceModifier,
    // Save state
    val isSaving: Boolean,
    val saveSuccess: Boolean
)
