/*
 * Click handler for dream analysis: both kinds clear the error first, then kind 0 calls
 * analyzeDream with BMA directly, and any other kind launches createDreamAnalysis with BMA in the
 * view model's scope.
 */
package app.analysis

import androidx.lifecycle.viewModelScope
import com.galveren.app.core.data.model.AnalysisType
import kotlinx.coroutines.launch

class AnalyzeDreamAction(
    @JvmField val owner: AnalysisViewModel,
    @JvmField val dreamId: kotlin.String,
    @JvmField val kind: Int,
) : () -> kotlin.Unit {
    override fun invoke() {
        when (kind) {
            0 -> {
                owner.clearError()
                owner.analyzeDream(dreamId, AnalysisType.BMA)
            }
            else -> {
                owner.clearError()
                val type = AnalysisType.BMA
                owner.viewModelScope.launch { owner.createDreamAnalysis(dreamId, type) }
            }
        }
    }
}
