/*
 * Runs the analysis with the preflight held in _uiState and no follow-up summary.
 */
package app.analysis

import com.galveren.app.core.data.model.AnalysisType

internal suspend fun AnalysisViewModel.startAnalysisWithPreflight(
    dreamId: String,
    type: AnalysisType,
) {
    val preflight = _uiState.value.preflight
    runAnalysis(dreamId, type, humanFollowupSummary = null, explicitPreflight = preflight)
}
