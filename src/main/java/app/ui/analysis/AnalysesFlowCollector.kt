package app.ui.analysis

/**
 * Keeps the analysis list in sync with the repository.
 */
internal class AnalysesFlowCollector(
    private val viewModel: AnalysisViewModel,
    private val dreamId: String
) {
    /**
     * Never returns while the repository flow stays open, so launch it separately; each emission
     * replaces the whole analyses list.
     */
    suspend operator fun invoke() {
        viewModel.analysisRepository.getAnalysesForDream(dreamId).collect { analyses ->
            viewModel.mutableState.value = viewModel.mutableState.value.copy(analyses = analyses)
        }
    }
}
