/*
 * Marks the pending type as analyzing, hides the preflight dialog, reads the dream's current text
 * once, and submits it with the stored preflight and no affect hint.
 */
package app.ui.analysis

import kotlinx.coroutines.flow.first

/**
 * Runs the pending analysis without an affect hint.
 */
internal class AnalysisRunJob(
    private val viewModel: AnalysisViewModel,
    private val dreamId: String
) {
    suspend operator fun invoke() {
        // Without a pending type, nothing is changed.
        val type = viewModel.mutableState.value.pendingType ?: return
        val preflight = viewModel.mutableState.value.preflight
        viewModel.mutableState.value = viewModel.mutableState.value.copy(
            analyzingType = type,
            showPreflightDialog = false
        )
        val dream = viewModel.dreamRepository.getDreamById(dreamId).first()
        // A missing dream is submitted with an empty text.
        viewModel.submitAnalysis(dreamId, dream?.content ?: "", type, null, preflight)
    }
}
