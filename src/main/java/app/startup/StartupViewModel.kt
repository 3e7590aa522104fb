/*
 * Holds the startup state, which starts as loading with no destination, and launches the session
 * check that fills it in.
 */
package app.startup

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.galveren.app.core.util.AuthTokenStore
import com.galveren.app.core.util.SecureSessionStore
import com.galveren.app.core.util.UserPrefsRepository

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class StartupViewModel(
    val userPreferencesManager: UserPrefsRepository,
    val tokenManager: AuthTokenStore,
    val sessionManager: SecureSessionStore
) : ViewModel() {

    val _state = MutableStateFlow(StartupState(isLoading = true, destination = null))
    /**
     * Read-only view of the state for observers.
     */
    val state: StateFlow<StartupState> = _state.asStateFlow()

    init {
        // Runs in viewModelScope, so the check is cancelled if the view model is cleared first.
        viewModelScope.launch {
            SessionCheckCoroutine(this@StartupViewModel).run()
        }
    }

}
