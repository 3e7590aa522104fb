/*
 * Dispatches a two-argument callback to one of two behaviours, chosen by caseIndex. In case 0 the
 * captured view model, search query and analysis-type state feed a coroutine, launched in the view
 * model's scope, that saves preflight answers. Any other index merges new answers into the
 * captured FormState, recomputes its dirty flag and, when a FieldBinding was captured, reports
 * whether every answer still matches its initial value. The constructor fields are untyped, so a
 * field of the wrong type for the chosen case fails with a ClassCastException when the callback is
 * invoked.
 */
package app.analysis

import androidx.compose.runtime.MutableState
import androidx.lifecycle.viewModelScope
import app.field.FieldValue
import app.form.FieldBinding
import app.form.FormField
import app.form.FormState
import com.galveren.app.core.data.model.AnalysisType
import kotlinx.coroutines.launch

@Suppress("UNCHECKED_CAST")
class AnswerSubmitLambda(
    val viewModel: Any?,
    val binding: Any?,
    val typeDelegate: Any?,
    val caseIndex: Int,
) : Function2<Any?, Any?, Any?> {
    override fun invoke(p1: Any?, p2: Any?): Any? {
        return when (caseIndex) {
            0 -> {
                val answersMap = p1 as Map<*, *>
                val wake = p2 as String
                val searchQuery = binding as String?
                val analysisType = (typeDelegate as MutableState<AnalysisType>).value
                val analysisViewModel = viewModel as AnalysisViewModel
                analysisViewModel.viewModelScope.launch {
                    savePreflightAnswers(
                        viewModel = analysisViewModel,
                        answersMap = answersMap,
                        wake = wake,
                        searchQuery = searchQuery,
                        analysisType = analysisType
                    )
                }
                // Returns before the save finishes, so the caller never sees whether saving
                // succeeded.
                Unit
            }

            else -> {
                val value = p1 as String?
                val it = p2 as List<Pair<FormField, FieldValue>>
                val formState = viewModel as FormState
                // A null value leaves any existing EQ answer untouched.
                if (value != null) formState.formAnswers[FormField.EQ] = value
                // Existing keys are overwritten, and when a field appears twice in the list,
                // associate keeps the last pair.
                formState.formAnswers.putAll(it.associate { entry -> entry.first to entry.second.value })
                // With no initial answers every answer is compared against "", so {EQ:"a"} makes
                // allMatch false and the form dirty. An empty answer map makes allMatch true.
                val initialAnswers = typeDelegate as Map<FormField, String>?
                // True while every answer still equals its initial value
                val allMatch = formState.formAnswers.all { entry ->
                    (initialAnswers?.get(entry.key) ?: "") == entry.value
                }
                // isDirty is true exactly when some answer differs from the initial answers.
                formState.isDirty = !allMatch
                val fieldBinding = binding as FieldBinding?
                if (fieldBinding != null) {
                    val key = fieldBinding.key
                    // The lookup uses the key the map was just built with, so text is "true" or
                    // "false".
                    val text = mapOf(key to allMatch.toString())[key]
                    if (text != null) {
                        fieldBinding.target.update(text)
                    }
                    // The result is Unit when a binding was captured and null when none was.
                    Unit
                } else {
                    null
                }
            }
        }
    }
}
