/*
 * Holds one dream's detail state as a MutableStateFlow, which the helper classes in this package
 * read and overwrite with copies, and exposes it read-only as state. On creation it warms up the
 * analysis repository and launches loadFirstName in viewModelScope. submitAnalysis is where the
 * run and preflight-save jobs end: it calls the repository and then clears analyzingType, adding a
 * mapped error only on failure.
 */
package app.ui.analysis

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.galveren.app.core.data.model.AnalysisType
import com.galveren.app.core.network.dto.AnalyzePreflightResponse
import com.galveren.app.core.repository.AccountRepository
import com.galveren.app.core.repository.AnalysisRepository
import com.galveren.app.core.repository.DreamRepository
import com.galveren.app.core.repository.Result
import com.galveren.app.core.util.ErrorMessageMapper
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

/**
 * Tiefenansicht eines Traums: Traumtext, Analyse-Trigger und gespeicherte Analysen.
 */
class AnalysisViewModel(
    val dreamRepository: DreamRepository,
    val analysisRepository: AnalysisRepository,
    val accountRepository: AccountRepository
) : ViewModel() {

    val mutableState = MutableStateFlow(DreamDetailUiState())
    val state: StateFlow<DreamDetailUiState> = mutableState.asStateFlow()
    var analysisJob: Job? = null
    var preflightJob: Job? = null
    /** The running analyses collector and dream collector of the open dream (SessionStartCoroutine). */
    var starStateRecord: Job? = null
    var dreamFlowJob: Job? = null
    /** The detail state under the name SessionStartCoroutine writes it by. */
    val colorThemeRepositoryFactory get() = mutableState

    /**
     * This runs once per view model instance, and the launched load is cancelled together with
     * viewModelScope when the view model is cleared.
     */
    init {
        // Repository frühzeitig aufwärmen.
        analysisRepository.warmUp()
        viewModelScope.launch {
            loadFirstName(this@AnalysisViewModel)
        }
    }

    suspend fun submitAnalysis(
        dreamId: String,
        dreamText: String,
        type: AnalysisType,
        affect: String?,
        preflight: AnalyzePreflightResponse?
    ) {
        // Every branch clears analyzingType, so no type stays marked as analyzing after the call.
        // Loading is handled like Success, and only Error sets an error message, built from its
        // message and exception.
        when (val result = analysisRepository.createAnalysis(dreamId, dreamText, type, affect, preflight)) {
            is Result.Success -> mutableState.value = mutableState.value.copy(analyzingType = null)
            is Result.Error -> mutableState.value = mutableState.value.copy(
                analyzingType = null,
                error = ErrorMessageMapper.fromMessage(result.message, result.exception)
            )
            is Result.Loading -> mutableState.value = mutableState.value.copy(analyzingType = null)
        }
    }
}
