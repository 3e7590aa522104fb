/*
 * Reads the first emission of the dream and of its analyses, then stores both in a single copy. If
 * either read throws, neither is updated.
 */
package app.analysis

import kotlinx.coroutines.flow.first

internal suspend fun AnalysisViewModel.loadDreamWithAnalyses(dreamId: String) {
    try {
        val dream = dreamRepository.getDreamById(dreamId).first()
        val analyses = analysisRepository.getAnalysesForDream(dreamId).first()

        _uiState.value =
            _uiState.value.copy(
                dream = dream,
                allAnalyses = analyses,
            )
    } catch (e: Exception) {
        // Errors are ignored; the state stays unchanged
    }
}
