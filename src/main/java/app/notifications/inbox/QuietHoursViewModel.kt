/*
 * Keeps the notification settings screen state in a flow, loads stored settings when created and
 * runs string actions on its own coroutine scope.
 */
package app.notifications.inbox

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.galveren.app.core.util.NotificationPrefs
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import java.time.LocalTime

class QuietHoursViewModel(
    internal val preferences: NotificationPrefs,
) : ViewModel() {

    /**
     * Collectors see these positional defaults until the load launched in init updates them. The
     * flow is internal so that helpers such as QuietHoursUpdateJob can write to it.
     */
    internal val _state = MutableStateFlow(
        NotificationSettingsUiState(
            true, null, true, true, true, true, true, true, true, true,
            FrequencyLevel.NORMAL,
            LocalTime.of(7, 0), LocalTime.of(22, 0), LocalTime.of(8, 0),
            true, true, VoiceModifier.WARM, false, false,
        )
    )
    val state: StateFlow<NotificationSettingsUiState> = _state.asStateFlow()

    init {
        viewModelScope.launch {
            LoadSettingsCoroutine(viewModel = this@QuietHoursViewModel)()
        }
    }

    /**
     * Returns at once, and the launched work is cancelled if the ViewModel is cleared.
     */
    fun dispatch(action: String) {
        viewModelScope.launch {
            setNotificationEnabled(action)
        }
    }
}
