/*
 * Handles the analysis screen's preflight submit. Invoke takes the answers map and the wake
 * affect, adds the dream id from binding and the current analysis type, and launches
 * savePreflightAnswers in the view model's scope. The helper then casts the map to string keys and
 * values and the id to a non-null String before calling the view model.
 */
package app.analysis

import androidx.compose.runtime.MutableState
import androidx.lifecycle.viewModelScope
import com.galveren.app.core.data.model.AnalysisType
import kotlinx.coroutines.launch

/**
 * The app's case 0 of the R8-merged AnswerSubmitLambda (app/analysis/AnswerSubmitLambda.kt, left
 * out for its form case 1 over FormState/FormField/FieldBinding, which exist nowhere): the analysis
 * screen's preflight submit, which saves the answers and the wake affect of the dream [binding] and
 * runs the analysis of the selected type.
 */
@Suppress("UNCHECKED_CAST")
class AnswerSubmitLambda(
    val viewModel: Any?,
    val binding: Any?,
    val typeDelegate: Any?,
    val caseIndex: Int,
) : Function2<Any?, Any?, Any?> {
    override fun invoke(p1: Any?, p2: Any?): Any? {
        // Any map passes this cast. Its keys and values are cast to String only when the helper
        // hands it on, and a non-String entry fails only where it is read.
        val answersMap = p1 as Map<*, *>
        val wake = p2 as String
        // binding may be null here, but the helper casts it to a non-null String, so a null id
        // throws inside the launched coroutine rather than in this call.
        val searchQuery = binding as String?
        val analysisType = (typeDelegate as MutableState<AnalysisType>).value
        val analysisViewModel = viewModel as AnalysisViewModel
        // Saving runs in the view model's scope, so it is cancelled if the view model is
        // cleared; the call returns before it finishes.
        analysisViewModel.viewModelScope.launch {
            savePreflightAnswers(
                viewModel = analysisViewModel,
                answersMap = answersMap,
                wake = wake,
                searchQuery = searchQuery,
                analysisType = analysisType
            )
        }
        // The Unit result carries nothing; the outcome of the save is visible only through the
        // view model.
        return Unit
    }
}

/**
 * The call form that case 0 uses: hands on to AnalysisViewModel.savePreflightAnswers
 * (SavePreflightAnswers.kt); [searchQuery] is the dream's id.
 */
@Suppress("UNCHECKED_CAST")
internal suspend fun savePreflightAnswers(
    viewModel: AnalysisViewModel,
    answersMap: Map<*, *>,
    wake: String,
    searchQuery: String?,
    analysisType: AnalysisType,
) = viewModel.savePreflightAnswers(answersMap as Map<String, String>, wake, searchQuery as String, analysisType)
