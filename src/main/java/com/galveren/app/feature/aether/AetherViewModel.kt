/*
 * Loads global trends once when created and exposes the screen state as a read-only StateFlow. The
 * init coroutine fills in either trends and bubbles or an error. selectCategory then only
 * recomputes bubbles from the trends already held, so before loading ends it yields an empty list.
 */
package com.galveren.app.feature.aether

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class AetherViewModel(
    private val repository: DreamInsightsLoader
) : ViewModel() {

    private val state = MutableStateFlow(
        AetherUiState(
            isLoading = true,
            trends = null,
            selectedCategory = AetherCategory.COMMUNITY,
            bubbles = emptyList(),
            error = null
        )
    )

    val uiStateFlow: StateFlow<AetherUiState> = state.asStateFlow()

    init {
        viewModelScope.launch {
            state.update { it.copy(isLoading = true, error = null) }
            repository.buildInsights()
                .onSuccess { trends ->
                    state.update {
                        // bubblesFor uses it.selectedCategory from inside update, so a category
                        // chosen while loading is honoured once trends arrive.
                        it.copy(
                            isLoading = false,
                            trends = trends,
                            bubbles = bubblesFor(it.selectedCategory, trends)
                        )
                    }
                }
                .onFailure {
                    // On failure, trends and bubbles keep their earlier values, and a null message
                    // is stored as empty text.
                    state.update { current ->
                        current.copy(
                            isLoading = false,
                            error = it.message.orEmpty()
                        )
                    }
                }
        }
    }

    fun selectCategory(category: AetherCategory) {
        // trends is read once before update; a null value, as while loading, gives empty bubbles.
        val trends = state.value.trends
        state.update {
            it.copy(
                selectedCategory = category,
                bubbles = trends?.let { current -> bubblesFor(category, current) }.orEmpty()
            )
        }
    }

    companion object {
        private fun bubblesFor(category: AetherCategory, trends: GlobalTrends): List<AetherBubble> {
            // ALL builds one bubble per category other than COMMUNITY, in enum order, from that
            // category's first symbol. Categories with a missing or empty list are skipped, so
            // three filled categories out of five give three bubbles.
            return if (category == AetherCategory.ALL) {
                AetherCategory.entries
                    .filter { it != AetherCategory.COMMUNITY }
                    .mapNotNull { item ->
                        val word = trends.symbolsByCategory[item]?.firstOrNull() ?: return@mapNotNull null
                        AetherBubble(word.text, word.frequency, item, word.displayText)
                    }
            } else {
                // Any other category returns its stored list unchanged, or an empty list when the
                // map has no entry.
                trends.symbolsByCategory[category].orEmpty()
            }
        }
    }
}
