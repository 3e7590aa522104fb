/*
 * Collects the repository's analysis flow for one dream and copies each emitted list into the view
 * model's detail state, replacing the previous analyses.
 */
package app.ui.analysis

import kotlinx.coroutines.CoroutineScope

/**
 * Keeps the analysis list in sync with the repository.
 */
internal class AnalysesFlowCollector(
    private val viewModel: AnalysisViewModel,
    private val dreamId: String
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(p1: CoroutineScope) = invoke()

    suspend operator fun invoke() {
        viewModel.analysisRepository.getAnalysesForDream(dreamId).collect { analyses ->
            viewModel.mutableState.value = viewModel.mutableState.value.copy(analyses = analyses)
        }
    }
}
