/*
 * Starts an analysis of a dream and, in a separate coroutine with no ordering between the two,
 * reloads that dream with its analyses; a blank id does nothing.
 */
package app.analysis

import androidx.lifecycle.viewModelScope

import com.galveren.app.core.data.model.AnalysisType

import kotlinx.coroutines.launch

fun AnalysisViewModel.launchAnalysis(
    type: AnalysisType,
    dreamId: String,
) {
    if (dreamId.isBlank()) return

    viewModelScope.launch {
        runAnalysis(dreamId, type, "", null)
    }

    viewModelScope.launch {
        loadDreamWithAnalyses(dreamId)
    }
}
