/*
 * Holds the history screen state and fills it from two independent coroutines started in init: one
 * keeps collecting all dreams, the other loads insights once for the trending tags.
 */
package app.ui.analysis

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.galveren.app.core.repository.AnalysisRepository
import com.galveren.app.core.repository.DreamRepository
import com.galveren.app.feature.aether.DreamInsightsLoader
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

/**
 * ViewModel für den History-Screen.
 *
 * ## Datenfluss:
 * 1. [DreamRepository.allDreams] → Träume
 * 2. [DreamInsightsLoader.buildInsights] → async Symbol-Daten
 * 3. UI kombiniert beide über [uiState]
 */
class HistoryViewModel(
    dreamRepository: DreamRepository,
    aetherRepository: DreamInsightsLoader,
    @Suppress("UNUSED_PARAMETER")
    analysisRepository: AnalysisRepository,
) : ViewModel() {

    /**
     * Internal so the helper classes in this package can reach the repositories and the mutable
     * state.
     */
    internal val dreamRepo = dreamRepository
    internal val aetherRepo = aetherRepository

    /**
     * Starts with three fallback tags, which stay if the insights fail or return no symbols.
     */
    internal val mutableUiState = MutableStateFlow(HistoryUiState(
        isLoading    = true,
        dreams       = emptyList(),
        trendingTags = listOf("Wasser", "Fliegen", "Haus"),  // Fallback bis Aether lädt
        error        = null,
    ))
    val uiState: StateFlow<HistoryUiState> = mutableUiState.asStateFlow()

    /**
     * Both jobs run in viewModelScope and end when the view model is cleared; which one finishes
     * first is not fixed.
     */
    init {
        // Träume beobachten
        viewModelScope.launch {
            CollectDreams(this@HistoryViewModel).collect()
        }

        // Aether-Symbole asynchron laden
        viewModelScope.launch {
            AetherInsightsLoad(this@HistoryViewModel).load()
        }
    }

}
