/*
 * Loads the stored preflight question and answer pairs for one dream, turns each pair into an
 * association entry in the same order, and replaces associationQA in the detail state with that
 * list.
 */
package app.ui.analysis

import app.ui.analysis.AssociationQAEntry as QuestionAnswer
import kotlinx.coroutines.CoroutineScope

internal class PreflightLoader(
    private val viewModel: AnalysisViewModel,
    private val dreamId: String,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(p1: CoroutineScope) = invoke()

    suspend operator fun invoke() {
        val persisted = viewModel.analysisRepository.getPreflightQA(dreamId)
        val entries = persisted.map { (question, answer) -> QuestionAnswer(question, answer) }
        viewModel.mutableState.value = viewModel.mutableState.value.copy(associationQA = entries)
    }
}
