package app.ui.analysis

import kotlinx.coroutines.CoroutineScope

/**
 * Keeps the dream in the UI state in sync with the repository.
 */
internal class DreamFlowCollector(
    private val viewModel: AnalysisViewModel,
    private val dreamId: String
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(p1: CoroutineScope) = invoke()

    /**
     * Suspends for as long as the flow runs, so it must be launched in its own coroutine; each
     * emission is the detail's dream collector (DreamStateCollector kind 0): the dream, loading
     * done, and "not found" for a missing dream.
     */
    suspend operator fun invoke() {
        viewModel.dreamRepository.getDreamById(dreamId).collect(DreamStateCollector(viewModel, 0))
    }
}
