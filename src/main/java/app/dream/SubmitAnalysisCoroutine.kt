/*
 * Marks the tab's type as being analysed and clears any earlier error. It then reads the dream's
 * content once from the repository and passes it, with the current preflight answers, to
 * submitAnalysis.
 */
package app.dream

import app.ui.analysis.AnalysisViewModel
import com.galveren.app.core.data.model.AnalysisType
import kotlinx.coroutines.flow.first

/**
 * Analyses the open dream in a tab's type once SubscriptionGateAction (kind 1) let it through: the
 * tab shows its progress (analyzingType) until submitAnalysis stores the result or the error.
 */
class SubmitAnalysisCoroutine(
    private val viewModel: AnalysisViewModel,
    private val type: AnalysisType,
    private val dreamId: String,
) {
    suspend operator fun invoke() {
        // This is set before the suspending read, so the progress shows at once and the gate's
        // one-at-a-time check already sees an analysis running.
        viewModel.mutableState.value = viewModel.mutableState.value.copy(analyzingType = type, error = null)
        val dream = viewModel.dreamRepository.getDreamById(dreamId).first()
        // If the dream is missing, the content becomes an empty string rather than stopping the
        // call. The preflight answers are read after the copy above, so they are the latest ones.
        viewModel.submitAnalysis(dreamId, dream?.content ?: "", type, null, viewModel.mutableState.value.preflight)
    }
}
