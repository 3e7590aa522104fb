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
     * emission replaces only the dream field.
     */
    suspend operator fun invoke() {
        viewModel.dreamRepository.getDreamById(dreamId).collect { dream ->
            viewModel.mutableState.value = viewModel.mutableState.value.copy(dream = dream)
        }
    }
}
