package app.ui.analysis

import androidx.lifecycle.viewModelScope
import app.ui.analysis.AnalysesFlowCollector as PendingAnalysisProcessor
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/** Restarts a session: cancels the running jobs, sets the loading state and launches the session loaders. */
internal class SessionStartCoroutine(
    private val viewModel: AnalysisViewModel,
    private val sessionId: String,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(p1: CoroutineScope) {
        val viewModelRef = viewModel
        val sessionIdRef = sessionId
        // Cancel the previous jobs.
        viewModelRef.starStateRecord?.cancel()
        viewModelRef.dreamFlowJob?.cancel()
        // Loading is shown before the new loaders start, so the screen never shows the old
        // session's data as current.
        viewModelRef.colorThemeRepositoryFactory.value = DreamDetailUiState(isLoading = true)
        viewModelRef.starStateRecord = viewModelRef.viewModelScope.launch(block = PendingAnalysisProcessor(viewModelRef, sessionIdRef))
        viewModelRef.dreamFlowJob = viewModelRef.viewModelScope.launch(block = DreamFlowCollector(viewModelRef, sessionIdRef))
        // Load the preflight data
        viewModelRef.viewModelScope.launch(block = PreflightLoader(viewModelRef, sessionIdRef))
    }
}
