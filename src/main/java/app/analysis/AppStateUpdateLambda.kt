/*
 * Acts as a one-argument callback over a shared MutableState. caseIndex 0 only reads the state and
 * returns a Boolean, and every other caseIndex overwrites the state with its argument and returns
 * Unit.
 */
package app.analysis

import androidx.compose.runtime.MutableState
import com.galveren.app.core.data.model.AnalysisType

/**
 * The app's cases of the R8-merged StateUpdateLambda (app/analysis/StateUpdateLambda.kt, left out
 * for its library cases): case 0 tells whether the analysis held in the [stateDelegate]'s
 * AnalysisUiState is of the given type; every other case (1, and 2, 4, 8, which have the same body)
 * is a text field's onValueChange that writes the new text into [stateDelegate] (case 1: the
 * preflight sheet's wake-affect answer).
 */
@Suppress("UNCHECKED_CAST")
class StateUpdateLambda(
    val stateDelegate: MutableState<*>,
    val caseIndex: Int,
) : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? {
        if (caseIndex == 0) {
            val analysisType = p1 as AnalysisType
            // With no analysis, the left side is null and the answer is false for every type; a
            // null p1 has already failed the cast above.
            return (stateDelegate.value as AnalysisUiState).analysis?.type == analysisType
        }
        (stateDelegate as MutableState<String>).value = p1 as String
        return Unit
    }
}
