/*
 * Builds the notification settings screen as a lazy list by adding one item per section header and
 * one per settings row on each invoke. Every row is drawn by ScheduleItemsContent from the shared
 * state, the view model and a variant number.
 */
package content

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.currentComposer
import app.notifications.inbox.NotificationSettingsUiState
import app.notifications.inbox.QuietHoursComposables
import app.notifications.inbox.QuietHoursViewModel
import app.notifications.inbox.ScheduleItemsContent

/**
 * The notification settings list (the app's case 10 of the R8-merged app/ui/actions/SwitchCallback,
 * which stays out): [value] is the screen's state, [key] its view model. Sections: reminders (the
 * eight categories), frequency, quiet hours, voice (confidence badges, voice, save).
 */
class ListContent(val switchId: Int, val value: Any?, val key: Any?) : (LazyListScope) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(scope: LazyListScope) {
        // These casts check only for MutableState and QuietHoursViewModel; the state's type
        // argument is not checked here.
        val state = value as MutableState<NotificationSettingsUiState>
        val vm = key as QuietHoursViewModel
        if (state.value.isLoading) {
            scope.item { LinearProgressIndicator() }
        }
        scope.item { QuietHoursComposables.RemoteSectionHeader(this) }
        // Variants 4 to 11 fill the first section in that order; 12 follows the frequency header,
        // 0 the quiet hours header, and 1 to 3 the last section.
        for (variant in listOf(4, 5, 6, 7, 8, 9, 10, 11)) {
            scope.item { ScheduleItemsContent(state, vm, variant)(this, currentComposer, 0) }
        }
        scope.item { QuietHoursComposables.FrequencySectionHeader(this) }
        scope.item { ScheduleItemsContent(state, vm, 12)(this, currentComposer, 0) }
        scope.item { QuietHoursComposables.QuietHoursSectionHeader(this) }
        scope.item { ScheduleItemsContent(state, vm, 0)(this, currentComposer, 0) }
        scope.item { QuietHoursComposables.TransportSectionHeader(this) }
        for (variant in listOf(1, 2, 3)) {
            scope.item { ScheduleItemsContent(state, vm, variant)(this, currentComposer, 0) }
        }
        scope.item {
            // The banner shares the final item with the spacer and is shown above it only while
            // saveSuccess is true.
            if (state.value.saveSuccess) QuietHoursComposables.NoticeBanner(this)
            QuietHoursComposables.BottomSpacer(this)
        }
    }
}
