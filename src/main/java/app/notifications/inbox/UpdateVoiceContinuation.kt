/*
 * Saves the voice by its enum name, for example "WARM". The state changes only after
 * setCompanionVoice returns normally.
 */
package app.notifications.inbox

import kotlinx.coroutines.flow.update

internal suspend fun QuietHoursViewModel.updateVoice(voice: VoiceModifier) {
    try {
        preferences.setCompanionVoice(voice.name)
        _state.update { it.copy(voiceModifier = voice) }
    } catch (e: Exception) {
        _state.update { it.copy(error = e.message ?: "Error updating voice") }
    }
}
