package app.notifications.inbox

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

/**
 * Hands the received value to [viewModel] in a coroutine launched in its `viewModelScope`:
 * a [SettingUpdate] for [kind] 0, a [SettingSelection] for other kinds.
 */
class ScopeLauncher(
    private val viewModel: QuietHoursViewModel,
    private val kind: Int,
) : (Any?) -> Unit {

    override fun invoke(event: Any?) {
        when (kind) {
            0 -> {
                // A wrong event type throws here, before any coroutine is launched.
                val update = event as SettingUpdate
                // The update runs in viewModelScope, so it is cancelled when the view model is
                // cleared and does not block the caller.
                viewModel.viewModelScope.launch { viewModel.applyUpdate(update) }
            }
            else -> {
                val selection = event as SettingSelection
                // Each selection launches its own coroutine, so rapid selections can run
                // concurrently with no ordering guarantee.
                viewModel.viewModelScope.launch { viewModel.applySelection(selection) }
            }
        }
    }
}
