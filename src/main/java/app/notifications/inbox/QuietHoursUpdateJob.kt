package app.notifications.inbox

import kotlinx.coroutines.flow.update

/** Flips the quiet hours flag, stores it and mirrors it into the UI state. */
internal class QuietHoursUpdateJob(
    private val viewModel: QuietHoursViewModel,
) {
    suspend operator fun invoke() {
        // The flag is inverted from this snapshot, so two quick invocations can both read the same
        // value and write the same result.
        val current = viewModel._state.value
        try {
            val updatedQuietHours = !current.quietHoursEnabled
            viewModel.preferences.setQuietHoursEnabled(updatedQuietHours)
            // UI state changes only after the preference write returns; a thrown write leaves the
            // flag unchanged and sets only the error.
            viewModel._state.update { it.copy(quietHoursEnabled = updatedQuietHours) }
        } catch (ex: Exception) {
            viewModel._state.update { it.copy(error = ex.message ?: "Error updating quiet hours") }
        }
    }
}
