/*
 * Toggles one notification category. It reads the current flag from state, negates it, saves the
 * result through setCategoryEnabled under the same key, and then copies the new value into state.
 * Because the save comes first, the state changes only if that call returns without throwing. A
 * key that matches no branch falls through the when and changes nothing, with no error set.
 */
package app.notifications.inbox

import kotlinx.coroutines.flow.update

internal suspend fun QuietHoursViewModel.setNotificationEnabled(key: String) {
        try {
            when (key) {
                "morning_ritual" -> {
                    // Worked case: if morningRitualEnabled is true, newValue is false, so false is
                    // saved and then shown.
                    val newValue = !_state.value.morningRitualEnabled
                    // If this call throws, the update below is skipped, and morningRitualEnabled
                    // keeps its old value while the catch sets an error.
                    preferences.setCategoryEnabled("morning_ritual", newValue)
                    _state.update { it.copy(morningRitualEnabled = newValue) }
                }
                "evening_prep" -> {
                    val newValue = !_state.value.eveningPrepEnabled
                    preferences.setCategoryEnabled("evening_prep", newValue)
                    _state.update { it.copy(eveningPrepEnabled = newValue) }
                }
                "streak" -> {
                    // The key "streak" controls the streakAlertEnabled field; the key and the
                    // field name differ.
                    val newValue = !_state.value.streakAlertEnabled
                    preferences.setCategoryEnabled("streak", newValue)
                    _state.update { it.copy(streakAlertEnabled = newValue) }
                }
                "pattern_discovery" -> {
                    val newValue = !_state.value.patternDiscoveryEnabled
                    preferences.setCategoryEnabled("pattern_discovery", newValue)
                    _state.update { it.copy(patternDiscoveryEnabled = newValue) }
                }
                "milestone" -> {
                    val newValue = !_state.value.milestoneEnabled
                    preferences.setCategoryEnabled("milestone", newValue)
                    _state.update { it.copy(milestoneEnabled = newValue) }
                }
                "emotional_awareness" -> {
                    val newValue = !_state.value.emotionalAwarenessEnabled
                    preferences.setCategoryEnabled("emotional_awareness", newValue)
                    _state.update { it.copy(emotionalAwarenessEnabled = newValue) }
                }
                "weekly_review" -> {
                    val newValue = !_state.value.weeklyReviewEnabled
                    preferences.setCategoryEnabled("weekly_review", newValue)
                    _state.update { it.copy(weeklyReviewEnabled = newValue) }
                }
                "monthly_review" -> {
                    val newValue = !_state.value.monthlyReviewEnabled
                    preferences.setCategoryEnabled("monthly_review", newValue)
                    _state.update { it.copy(monthlyReviewEnabled = newValue) }
                }
            }
        } catch (e: Exception) {
            // Only error is set here. This function never sets isLoading, so there is no loading
            // flag to clear.
            _state.update { it.copy(error = e.message ?: "Error updating preference") }
        }
    }
