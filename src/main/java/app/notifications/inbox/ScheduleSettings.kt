/*
 * Maps the settings screen's generic names onto the notification settings state and its view
 * model, and turns screen events into view model calls. Typealiases and extension properties
 * rename the state's fields, so rows and pickers read values by position. ScheduleAction starts
 * one coroutine in viewModelScope for each tap and picks the call from its index.
 * ScheduleValueAction casts a picker's value and hands it to ScopeLauncher. saveSettings reads
 * _state once, writes three preferences, and then moves _state through isSaving, saveSuccess and
 * back, so every writer shares that one flow.
 */
package app.notifications.inbox

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/** ScheduleItemsContent's names for the notification settings state and the view model it calls. */
typealias ScheduleSettingsState = NotificationSettingsUiState
typealias ScheduleSettingsListener = QuietHoursViewModel

/** ScopeLauncher's events: kind 0 a frequency, other kinds a voice. */
typealias SettingUpdate = FrequencyLevel
typealias SettingSelection = VoiceModifier

// The rows of ScheduleItemsContent by their string resources.
val NotificationSettingsUiState.firstOptionEnabled: Boolean get() = morningRitualEnabled
val NotificationSettingsUiState.secondOptionEnabled: Boolean get() = eveningPrepEnabled
val NotificationSettingsUiState.thirdOptionEnabled: Boolean get() = streakAlertEnabled
val NotificationSettingsUiState.fourthOptionEnabled: Boolean get() = milestoneEnabled
val NotificationSettingsUiState.fifthOptionEnabled: Boolean get() = patternDiscoveryEnabled
val NotificationSettingsUiState.sixthOptionEnabled: Boolean get() = emotionalAwarenessEnabled
val NotificationSettingsUiState.seventhOptionEnabled: Boolean get() = weeklyReviewEnabled
val NotificationSettingsUiState.eighthOptionEnabled: Boolean get() = monthlyReviewEnabled
/**
 * The ninth row reads the confidence badges flag rather than a notification type, and
 * ScheduleAction's index 2 toggles it through updateDisplayPreference.
 */
val NotificationSettingsUiState.scheduleOptionEnabled: Boolean get() = confidenceBadgesVisible
/** The voice picker's value. */
val NotificationSettingsUiState.pickerValue: VoiceModifier get() = voiceModifier
/** The frequency picker's value. */
val NotificationSettingsUiState.selectedOption: FrequencyLevel get() = frequencyLevel

/**
 * These only forward to the view model's methods, but they are declared suspend, so callers must
 * already be inside a coroutine.
 */
internal suspend fun QuietHoursViewModel.applyUpdate(update: SettingUpdate) = updateFrequency(update)
internal suspend fun QuietHoursViewModel.applySelection(selection: SettingSelection) = updateVoice(selection)

/**
 * Stores the screen's frequency, voice and quiet hours flag together, then shows success for 2 s
 * (as resetPreferences does).
 */
internal suspend fun QuietHoursViewModel.saveSettings() {
    // The snapshot is taken before isSaving is set, so the values written are those at the moment
    // of the call, and edits made during the save are not part of it.
    val current = _state.value
    // saveSuccess is cleared along with setting isSaving, so a save started during an earlier
    // success display first hides that display.
    _state.update { it.copy(isSaving = true, saveSuccess = false) }
    try {
        // Enums are stored by their entry name, so renaming a FrequencyLevel or VoiceModifier
        // entry changes the stored string.
        preferences.setNotificationIntensity(current.frequencyLevel.name)
        preferences.setCompanionVoice(current.voiceModifier.name)
        preferences.setQuietHoursEnabled(current.quietHoursEnabled)
        _state.update { it.copy(isSaving = false, saveSuccess = true) }
        // The success flag stays true for 2000 ms while this coroutine stays suspended, and is
        // then cleared.
        delay(2000)
        _state.update { it.copy(saveSuccess = false) }
    } catch (e: Exception) {
        // Any exception from the three writes ends saving and records its message, falling back to
        // the fixed text when the message is null; writes that finished before the failure are not
        // rolled back here.
        _state.update { it.copy(isSaving = false, error = e.message ?: "Error saving settings") }
    }
}

/**
 * A switch row's or the save button's action, by [index]: 0 morning ritual, 1 quiet hours,
 * 2 confidence badges, 3 save, 4 to 10 evening prep, streak, milestone, pattern discovery,
 * emotional awareness, weekly and monthly review.
 */
class ScheduleAction(private val viewModel: ScheduleSettingsListener, private val index: Int) : () -> Unit {
    /**
     * Every call launches a new coroutine in viewModelScope, so the work is cancelled with the
     * view model, and quick repeated taps can run side by side.
     */
    override fun invoke() {
        viewModel.viewModelScope.launch {
            // Any index outside 0 to 9, including a negative one, falls through to monthly review.
            when (index) {
                0 -> viewModel.setNotificationEnabled("morning_ritual")
                // Quiet hours are toggled through a fresh QuietHoursUpdateJob, which is invoked at
                // once inside this coroutine.
                1 -> QuietHoursUpdateJob(viewModel)()
                2 -> viewModel.updateDisplayPreference()
                // saveSettings suspends through its 2 s success display, so this coroutine lasts
                // at least that long when the save succeeds.
                3 -> viewModel.saveSettings()
                4 -> viewModel.setNotificationEnabled("evening_prep")
                5 -> viewModel.setNotificationEnabled("streak")
                6 -> viewModel.setNotificationEnabled("milestone")
                7 -> viewModel.setNotificationEnabled("pattern_discovery")
                8 -> viewModel.setNotificationEnabled("emotional_awareness")
                9 -> viewModel.setNotificationEnabled("weekly_review")
                else -> viewModel.setNotificationEnabled("monthly_review")
            }
        }
    }
}

/** A picker's choice: [index] 0 the voice picker, other indexes the frequency picker. */
class ScheduleValueAction(private val viewModel: ScheduleSettingsListener, private val index: Int) : (Any?) -> Unit {
    /**
     * The value is cast to the picker's type before anything else, so a value of the wrong type
     * throws ClassCastException right here.
     */
    override fun invoke(value: Any?) {
        when (index) {
            // The picker index and ScopeLauncher's kind are swapped: picker 0 (voice) becomes kind
            // 1 and any other picker becomes kind 0, which matches SettingUpdate and
            // SettingSelection above.
            0 -> ScopeLauncher(viewModel, 1)(value as VoiceModifier)
            else -> ScopeLauncher(viewModel, 0)(value as FrequencyLevel)
        }
    }
}

object ScheduleComposables {
    /**
     * The lambda is built once as a property, so every use of the save button label shares one
     * instance; it calls PrimaryActionLabel with the row scope as its receiver.
     */
    private val label: @Composable RowScope.() -> Unit = { QuietHoursComposables.PrimaryActionLabel(this) }

    /** The save button's label, as the lowered Button takes its content. */
    @Suppress("UNCHECKED_CAST")
    val saveButtonLabel = label as Function3<RowScope, Composer, Int, Unit>
}
