package com.galveren.app.core.util

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.floatPreferencesKey
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.datastore.preferences.preferencesDataStore
import java.time.LocalTime
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map

/**
 * Notification preferences stored in DataStore.
 */
class NotificationPrefs(internal val context: Context) {

    /**
     * File name "notification_prefs". Renaming it or any key string below leaves previously stored
     * values unread.
     */
    private val Context.notificationDataStore: DataStore<Preferences> by preferencesDataStore("notification_prefs")

    // Category preferences
    suspend fun isCategoryEnabled(category: String): Boolean {
        // Categories never written default to enabled. Unknown category names always report
        // enabled.
        val key = categoryKeyFor(category)
        return if (key != null) {
            context.notificationDataStore.data
                .map { it[key] ?: true }
                .first()
        } else {
            flowOf(true).first()
        }
    }

    suspend fun setCategoryEnabled(category: String, enabled: Boolean) {
        val key = categoryKeyFor(category)
        // Unknown category names are silently ignored, so nothing is stored for them.
        if (key != null) {
            context.notificationDataStore.edit { it[key] = enabled }
        }
    }

    // Wake time
    suspend fun getWakeTime(): String {
        // The stored value must parse as an ISO LocalTime, or parse throws. With nothing stored,
        // the result is "08:00".
        return context.notificationDataStore.data
            .map { prefs -> prefs[wakeTimeKey]?.let { LocalTime.parse(it) } ?: LocalTime.of(8, 0) }
            .first()
            .toString()
    }

    // Notification intensity (0-4)
    suspend fun setNotificationIntensity(level: String) {
        // Unrecognised labels fall back to 2 (NORMAL) instead of failing, so the require below
        // cannot trip with this mapping.
        val value = when (level.uppercase()) {
            "SILENT" -> 0
            "QUIET" -> 1
            "NORMAL" -> 2
            "ACTIVE" -> 3
            "CRITICAL" -> 4
            else -> 2
        }
        require(value in 0..4) { "Intensity must be 0-4" }
        context.notificationDataStore.edit { it[intensityKey] = value }
    }

    // Companion voice
    suspend fun setCompanionVoice(voice: String) {
        val validVoices = listOf("WARM", "MYSTICAL", "ANALYTICAL", "AUTO")
        // Checked case-sensitively, unlike the category and intensity names. "warm" throws
        // IllegalArgumentException.
        require(voice in validVoices) { "Invalid voice: $voice" }
        context.notificationDataStore.edit { it[companionVoiceKey] = voice }
    }

    // ─── Notification settings screen (QuietHoursViewModel) ─────────────────

    /** A stored setting as the settings screen reads it, with its value when never written. */
    class PrefsKey<T> private constructor(internal val read: (Preferences) -> T) {
        companion object {
            /** The stored intensity 0-4, null when never set. */
            val ACTIVE_COUNT = PrefsKey<Int?> { it[intensityKey] }
            val VOICE_MODIFIER = PrefsKey<String?> { it[companionVoiceKey] }
            val CONFIDENCE_VISIBLE = PrefsKey { it[booleanPreferencesKey("confidence_badges_visible")] ?: true }
            val QUIET_HOURS_ENABLED = PrefsKey { it[quietHoursEnabledKey] ?: true }
        }
    }

    fun <T> preferencesFlow(key: PrefsKey<T>): Flow<T> = context.notificationDataStore.data.map(key.read)

    suspend fun setQuietHoursEnabled(enabled: Boolean) {
        context.notificationDataStore.edit { it[quietHoursEnabledKey] = enabled }
    }

    /** This store ("notification_prefs"), for the settings that the screen writes by key. */
    fun getNotificationDataStore2(context: Context): DataStore<Preferences> = context.notificationDataStore

    private fun categoryKeyFor(category: String): Preferences.Key<Boolean>? {
        return when (category.uppercase()) {
            "MORNING_RITUAL" -> morningRitualKey
            "EVENING_PREP" -> eveningPrepKey
            "STREAK" -> streakKey
            "MILESTONES" -> milestonesKey
            "PATTERN_DISCOVERY" -> patternDiscoveryKey
            "EMOTIONAL_AWARENESS" -> emotionalAwarenessKey
            "WEEKLY_REVIEW" -> weeklyReviewKey
            else -> null
        }
    }

    companion object {
        private val notificationsEnabledKey = booleanPreferencesKey("notifications_enabled")
        private val intensityKey = intPreferencesKey("notification_intensity")
        private val morningRitualKey = booleanPreferencesKey("category_morning_ritual")
        private val eveningPrepKey = booleanPreferencesKey("category_evening_prep")
        private val streakKey = booleanPreferencesKey("category_streak")
        private val milestonesKey = booleanPreferencesKey("category_milestones")
        private val patternDiscoveryKey = booleanPreferencesKey("category_pattern_discovery")
        private val emotionalAwarenessKey = booleanPreferencesKey("category_emotional_awareness")
        private val weeklyReviewKey = booleanPreferencesKey("category_weekly_review")
        private val wakeTimeKey = stringPreferencesKey("wake_time")
        private val preferredNotificationTimeKey = stringPreferencesKey("preferred_notification_time")
        private val quietHoursStartKey = stringPreferencesKey("quiet_hours_start")
        private val quietHoursEndKey = stringPreferencesKey("quiet_hours_end")
        private val quietHoursEnabledKey = booleanPreferencesKey("quiet_hours_enabled")
        private val companionVoiceKey = stringPreferencesKey("companion_voice")
        private val lastTemplateKeyPrefix = stringPreferencesKey("last_template_")
        private val showConfidenceScoresKey = booleanPreferencesKey("show_confidence_scores")
        private val minPatternConfidenceKey = floatPreferencesKey("min_pattern_confidence")
    }
}
