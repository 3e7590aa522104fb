package app.ui.analysis

internal class PreflightLoader(
    private val viewModel: AnalysisViewModel,
    private val dreamId: String,
) {
    /**
     * Reads the saved preflight pairs once and overwrites associationQA; an empty result clears
     * any shown entries.
     */
    suspend operator fun invoke() {
        val persisted = viewModel.analysisRepository.getPreflightQA(dreamId)
        val entries = persisted.map { (question, answer) -> QuestionAnswer(question, answer) }
        viewModel.mutableState.value = viewModel.mutableState.value.copy(associationQA = entries)
    }
}
