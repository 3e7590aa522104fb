/*
 * Handles one click on an analysis type. When handled is true, the click writes type into
 * selectedAnalysisType; otherwise it runs action and leaves the selection unchanged.
 */
package app.dispatch3

import androidx.compose.runtime.MutableState
import com.galveren.app.core.data.model.AnalysisType

/**
 * A click on an analysis tile of the dream editor (the app's case, kind 0, of the merged
 * DeferredAnalysisAction): an unlocked type becomes the selected one, a locked one runs the
 * fallback (the paywall) instead.
 */
class AnalysisTypeClickHandler(
    private val handled: Boolean,
    private val type: AnalysisType,
    private val action: () -> Unit,
    private val selectedAnalysisType: MutableState<AnalysisType>,
) : () -> Unit {
    override fun invoke() {
        // handled is fixed when the handler is built, so a new handler is needed when the locked
        // state of a type changes.
        if (handled) {
            selectedAnalysisType.value = type
        } else {
            action.invoke()
        }
    }
}
