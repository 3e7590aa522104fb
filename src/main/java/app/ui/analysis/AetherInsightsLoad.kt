/*
 * Loads insights once and writes up to three top symbol words as trending tags; a failed result or
 * an empty list keeps the current tags.
 */
package app.ui.analysis

import kotlinx.coroutines.flow.update

internal class AetherInsightsLoad(
    private val viewModel: HistoryViewModel
) {

    suspend fun load() {
        val result = viewModel.aetherRepo.buildInsights()
        val trends = result.getOrNull() ?: return
        val topSymbols = trends.topSymbols
            .take(3)
            .map { it.word }
        if (topSymbols.isNotEmpty()) {
            viewModel.mutableUiState.update { it.copy(trendingTags = topSymbols) }
        }
    }
}
