/*
 * Feeds each emitted dream list into a DreamListCollector bound to the view model.
 */
package app.ui.analysis

import app.dream.events.DreamListCollector

internal class CollectDreams(
    private val viewModel: HistoryViewModel
) {
    suspend fun collect() {
        viewModel.dreamRepo.getAllDreams().collect(
            DreamListCollector(viewModel, 4)
        )
    }
}
