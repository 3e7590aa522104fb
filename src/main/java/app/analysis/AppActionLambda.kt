/*
 * Two dream-detail callbacks share one class, and kind picks which runs. Kind 0 shares a dream and
 * its analyses in the background. Any other kind deletes the dream, closes the delete dialog and
 * navigates back. The primary constructor lists third before second, so a positional call with
 * (scope, context, dream, analyses, 0) stores the context in third and the dream in second, which
 * is exactly what kind 0 reads.
 */
package app.analysis

import android.content.Context
import androidx.compose.runtime.MutableState
import androidx.lifecycle.viewModelScope
import app.navigation.NavigationCallbacks
import app.ui.analysis.AnalysisViewModel as DreamDetailViewModel
import app.ui.analysis.DeleteDreamJob
import app.ui.analysis.shareDreamAnalyses
import com.galveren.app.core.data.model.Analysis
import com.galveren.app.core.data.model.Dream
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * The app's kinds 0 and 3 of the R8-merged ActionLambda (app/analysis/ActionLambda.kt, left out for
 * its payment kinds 4 and 5): kind 0 shares a dream with its analyses, kind 3 deletes the dream of
 * the detail screen. Kind 1 (the recovery submit) is authshared/SubmitAction, kind 2 (the analyse
 * button's access check) app/editor/AnalysisAction.
 */
class ActionLambda(
    val first: Any?,
    val third: Any?,
    val second: Any?,
    val fourth: Any?,
    val kind: Int,
) : Function0<Any?> {
    /**
     * Any kind other than 0 takes the delete branch, whose casts expect a view model, a Dream,
     * NavigationCallbacks and a MutableState<Boolean>.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(): Any? {
        when (kind) {
            // Sharing runs on the IO dispatcher.
            0 -> {
                val state = this
                val scope = state.first as CoroutineScope
                val context = state.third as Context
                val allAnalyses = state.fourth as List<Analysis>
                val dream = state.second as Dream
                // The share runs on the captured scope, so it is cancelled with that scope, and
                // the handler returns before sharing finishes.
                scope.launch(Dispatchers.IO) {
                    shareDreamAnalyses(context, dream, allAnalyses)
                }
                return Unit
            }
            // Deletion is launched asynchronously, but the dialog closes and navigation back
            // happens at once, without waiting for the delete to finish.
            else -> {
                val state = this
                val vm = state.first as DreamDetailViewModel
                val dream = state.second as Dream
                val onNavigateBack = state.third as NavigationCallbacks
                val displayDeleteDialog = state.fourth as MutableState<Boolean>
                // Only the id is taken from the dream, and it is captured before launch, so the
                // delete job does not hold the Dream itself.
                val dreamId = dream.id
                // The job is created and invoked in one expression inside the view model's scope,
                // so it is cancelled if the view model is cleared.
                vm.viewModelScope.launch {
                    DeleteDreamJob(vm, dreamId)()
                }
                // The dialog flag is cleared before navigating back, so the dialog is already
                // closed when the screen leaves.
                displayDeleteDialog.value = false
                onNavigateBack.invoke()
                return Unit
            }
        }
    }

    /**
     * The parameters are reordered here so that the third argument lands in the second slot and
     * the second in the third, matching kind 3's reads.
     */
    constructor(first: DreamDetailViewModel, second: Dream, third: NavigationCallbacks, fourth: MutableState<Boolean>) : this(first, third, second, fourth, 3)
}
