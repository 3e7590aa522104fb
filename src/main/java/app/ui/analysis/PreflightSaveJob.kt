/*
 * Marks the pending type as analyzing, stores the raw answers and affect, then submits the dream
 * text with a hint built from both.
 */
package app.ui.analysis

import kotlinx.coroutines.flow.first

/**
 * Saves the answers, merges them into the affect hint, and kicks off analysis.
 */
internal class PreflightSaveJob(
    private val viewModel: AnalysisViewModel,
    private val dreamId: String,
    private val answers: Map<String, String>,
    private val affect: String
) {
    suspend operator fun invoke() {
        // Without a pending type, nothing is saved or submitted.
        val type = viewModel.mutableState.value.pendingType ?: return
        val preflight = viewModel.mutableState.value.preflight
        viewModel.mutableState.value = viewModel.mutableState.value.copy(
            analyzingType = type,
            showPreflightDialog = false
        )
        val dream = viewModel.dreamRepository.getDreamById(dreamId).first()

        // For example, affect " tired " with answers {"Who?" -> "mother", "Where?" -> ""} gives
        // two lines, "[wake-affect]: tired" and "Who? -> mother", because blank answers are
        // dropped.
        val lines = mutableListOf<String>()
        if (affect.isNotBlank()) {
            lines.add("[wake-affect]: ${affect.trim()}")
        }
        answers.forEach { (question, answer) ->
            if (answer.isNotBlank()) lines.add("$question -> ${answer.trim()}")
        }
        // When nothing is non-blank, the hint is null, the same as in the run job's call.
        val affectHint = lines.takeIf { it.isNotEmpty() }?.joinToString("\n")

        viewModel.analysisRepository.savePreflightAnswers(dreamId, affect, answers)
        viewModel.submitAnalysis(dreamId, dream?.content ?: "", type, affectHint, preflight)
    }
}
