/*
 * A thin suspend wrapper that passes its dream id to deleteDream on the dream repository.
 */
package app.ui.analysis

/**
 * Deletes the dream.
 */
internal class DeleteDreamJob(
    private val viewModel: AnalysisViewModel,
    private val dreamId: String
) {
    suspend operator fun invoke() {
        viewModel.dreamRepository.deleteDream(dreamId)
    }
}
