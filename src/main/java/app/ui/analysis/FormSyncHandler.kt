/*
 * Handles two callbacks by kind: kind 0 starts a preflight save in the view model's scope, and any
 * other kind reapplies values to the pending form fields when the enabled flag differs from the
 * one last stored in FormState.
 */
package app.ui.analysis

import androidx.lifecycle.viewModelScope
import common.FormField
import common.FormFieldKeys
import common.FormState
import kotlinx.coroutines.launch

/** Kind 0 launches the preflight save for the answers; kind 1 pushes the form values to the fields when the flag changes. */
internal class FormSyncHandler(
    private val kind: Int,
    private val owner: Any,
    private val extra: Any?,
) : Function2<Any?, Any?, Any?> {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?, p2: Any?): Any? = when (kind) {
        0 -> {
            // PreflightSaveJob(viewModel, lang, answers, wake)
            val answers = p1 as Map<String, Any?>
            val wake = p2 as String
            val lang = extra as String
            val viewModel = owner as AnalysisViewModel
            // The job is started in viewModelScope and ends when the view model is cleared; invoke
            // returns Unit without waiting for it.
            viewModel.viewModelScope.launch(block = PreflightSaveJob(viewModel, lang, answers, wake))
            Unit
        }
        else -> {
            val showOverview = owner as FormState
            val currentPending = p1 as List<FormField>
            val currentEnabled = p2 as Boolean?
            val changed = if (currentEnabled != showOverview.lastResult) {
                // lastResult also changes when the new value is null; that case leaves changed
                // null, so no values are applied.
                showOverview.lastResult = currentEnabled
                currentEnabled
            } else null
            // The FormState's own pending field is included only when skipPending is false.
            val more = listOfNotNull(if (!showOverview.skipPending) showOverview.pending else null)
            val allPending = currentPending + more
            // Returns null when the flag did not change
            changed?.let { currentEnabled ->
                val mapToUse = if (currentEnabled) {
                    extra as Map<*, *>? ?: emptyMap<Any?, Any?>()
                } else {
                    // Example: values {RAW_VALUE: 5, a: 1} with labels {a: "One"} gives
                    // {RAW_VALUE: 5, a: "One"}, and a key with no label maps to an empty string.
                    showOverview.values.mapValues { (k, v) ->
                        if (k == FormFieldKeys.RAW_VALUE) v
                        else showOverview.labels[k] ?: ""
                    }
                }
                allPending.onEach { it.applyValues(mapToUse) }
                Unit
            }
        }
    }
}
