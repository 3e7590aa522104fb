/*
 * Resumes an analysis that was put on hold, taking the saved dream id, pending analysis type,
 * content and stored preflight from the current form state.
 */
package app.dispatch3

data class RetryPreflightAction(
    private val viewModel: AnalysisViewModel
) {
    suspend operator fun invoke() {
        // If no analysis type or saved dream id is pending, it returns without doing anything.
        val analysisType = viewModel.getFormState().pendingType ?: return
        val dreamId = viewModel.getFormState().savedDreamId ?: return
        val content = viewModel.getFormState().content.trim()
        val preflightResult = viewModel.getFormState().preflight
        viewModel.runAnalysis(dreamId, content, analysisType, null, preflightResult)
    }
}
