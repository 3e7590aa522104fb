/*
 * Drives the home screen state: on creation it starts collecting the dream stream and fetching the
 * current user, each in viewModelScope. Both coroutines write the single _uiState flow by copying
 * its current value, so each one changes only its own fields. The state starts with isLoading
 * true, and it turns false only when the first dream list arrives.
 */
package app.ui.profile

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.galveren.app.core.repository.AuthRepository
import com.galveren.app.core.repository.DreamRepository
import com.galveren.app.core.repository.Result
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

/**
 * Exposes the dreams and the current user as [HomeUiState]
 */
public class SoldaNexViewModel(
    private val dreamRepository: DreamRepository,
    private val authRepository: AuthRepository
) : ViewModel() {

    private val _uiState = MutableStateFlow(HomeUiState(isLoading = true))
    public  val uiState: StateFlow<HomeUiState>  = _uiState.asStateFlow()

    private var loadJob: Job? = null

    init {
        loadStatistics()
        loadCurrentUser()
    }

    private fun loadStatistics() {
        // Cancelling any earlier collection keeps at most one subscriber updating the list.
        loadJob?.cancel()

        // Subscribe to all dreams
        loadJob = viewModelScope.launch {
            // Every emission replaces the list, recomputes the statistics and clears error.
            dreamRepository.getAllDreams().collect { dreams ->
                _uiState.value = _uiState.value.copy(
                    dreams = dreams,
                    statistics = dreamStatistics(dreams),
                    isLoading = false,
                    error = null
                )
            }
        }
    }

    private fun loadCurrentUser() {
        viewModelScope.launch {
            // Load user data
            val userResult = authRepository.getCurrentUser()
            // Any result other than Success leaves currentUser null and sets no error.
            val currentUser = if (userResult is Result.Success) userResult.data else null

            _uiState.value = _uiState.value.copy(currentUser = currentUser)
        }
    }
}
