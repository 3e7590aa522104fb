/*
 * A two-argument callback whose body is picked by kind when it is called. Kind 0 launches a save
 * of the preflight answers and the wake text on the captured view model's scope. Every other kind
 * builds a dream-details route from a dream id and an analysis type, then navigates the captured
 * controller to it. Both arguments are cast without a check for that kind, so the caller must pass
 * them in the order the kind expects.
 */
package app.dispatch3

import Q2.j
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavHostController
import app.navigation.NavOptionsSetup
import com.galveren.app.core.data.model.AnalysisType
import kotlinx.coroutines.launch

/**
 * The app's kinds (0 and 7) of the R8-merged SyteDexLambda (app/dispatch3/SyteDexLambda.kt, left
 * out for its payment-sheet kinds): the dream editor's two-argument callbacks; [kind] selects which
 * body runs against the [captured] value. Kind 0 submits the preflight answers, kind 7 opens the
 * saved dream's details on the analysed type's tab.
 */
class SyteDexLambda(
    private val captured: Any?,
    private val kind: Int,
) : (Any?, Any?) -> Any? {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(first: Any?, second: Any?): Any? {
        // Only kind 0 is tested, so any other kind, not just 7, takes the navigation branch.
        when (kind) {
            0 -> {
                val answers = first as Map<String, String>
                val wake = second as String
                val viewModel = captured as AnalysisViewModel
                // The submit runs on the view model's scope, so it is cancelled when the view
                // model is cleared; the callback itself returns at once.
                viewModel.viewModelScope.launch { AnalysisPreflightSaver(viewModel, answers, wake).save() }
                return Unit
            }
            else -> {
                val dreamId = first as String
                val type = second as AnalysisType
                val navController = captured as NavHostController
                // Example: the id " 42 " with type VISION gives the route
                // "dream_details/42?tab=VISION".
                val tab = type.name
                // The id is trimmed because surrounding whitespace would become part of the route
                // path, and the tab is the enum constant's name. The options are NavigationAction
                // kind 12 (NavOptionsSetup): single top, the editor popped off the back stack.
                navController.j("dream_details/" + dreamId.trim() + "?tab=" + tab, NavOptionsSetup(12))
                return Unit
            }
        }
    }
}
