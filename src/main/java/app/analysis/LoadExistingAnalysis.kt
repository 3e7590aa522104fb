/*
 * Shows the stored analysis of the given type if one exists, or otherwise calls analyzeDream. BMA
 * also calls checkHealthPermission. isInitialLoadDone is set only after these steps return.
 */
package app.analysis

import com.galveren.app.core.data.model.AnalysisType
import com.galveren.app.core.repository.Result

internal suspend fun AnalysisViewModel.loadExistingAnalysis(dreamId: String, type: AnalysisType) {
    val result = analysisRepository.getAnalysisByType(dreamId, type)
    if (result is Result.Success && result.data != null) {
        _uiState.value = _uiState.value.copy(analysis = result.data)
    } else {
        analyzeDream(dreamId, type)
    }

    if (type == AnalysisType.BMA) {
        checkHealthPermission()
    }

    _uiState.value =
        _uiState.value.copy(isInitialLoadDone = true)
}
