/*
 * Shows an alert dialog that asks the preflight's association questions and, if one is present,
 * its wake-affect question. The answers live in state remembered for the dialog's lifetime.
 * Submitting builds an ActionDispatcher over the answer map and the wake text and invokes it, and
 * its lambda forwards both to onSubmit. The skip button and a dismissal outside the dialog both
 * call onSkip, which receives nothing.
 */
package preflight

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateMapOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.analysis.ActionDispatcher
import com.galveren.app.R
import com.galveren.app.core.network.dto.AnalyzePreflightResponse

/**
 * The dream editor's preflight step: one answer per association question and the wake-affect
 * answer; the submit button hands both on (ActionDispatcher kind 1, a snapshot of the answers),
 * the skip button and dismissing go on without answers.
 */
@Composable
fun PreflightDialog(
    preflight: AnalyzePreflightResponse,
    accentColor: Color,
    onSubmit: (Any?, Any?) -> Any?,
    onSkip: () -> Unit,
) {
    // Answers are keyed by question text, so two questions with the same text share one field and
    // one entry.
    val answers = remember { mutableStateMapOf<String, String>() }
    // The wake text starts empty and stays "" when no wake question is shown, so submitting then
    // passes "".
    val wakeAffect = remember { mutableStateOf("") }
    AlertDialog(
        onDismissRequest = onSkip,
        confirmButton = {
            TextButton(onClick = { ActionDispatcher({ a: Map<*, *>, w: String -> onSubmit(a, w); Unit }, answers, wakeAffect, 1).invoke() }) {
                // Only the submit label takes the accent colour, and the skip label keeps the
                // default.
                Text(stringResource(R.string.preflight_submit), color = accentColor)
            }
        },
        dismissButton = { TextButton(onClick = onSkip) { Text(stringResource(R.string.preflight_skip)) } },
        text = {
            Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
                preflight.associationQuestions.forEach { q ->
                    Text(q.question)
                    // A question gets a map entry only once its field is edited. Clearing a field
                    // leaves an entry holding "".
                    OutlinedTextField(value = answers[q.question] ?: "", onValueChange = { answers[q.question] = it })
                }
                // Copying the property to a local lets the null check below carry over to the Text
                // call.
                val wakeQuestion = preflight.wakeAffectQuestion
                // A null, empty or whitespace-only question hides the whole wake-affect part.
                if (!wakeQuestion.isNullOrBlank()) {
                    Text(wakeQuestion)
                    OutlinedTextField(value = wakeAffect.value, onValueChange = { wakeAffect.value = it },
                        label = { Text(stringResource(R.string.preflight_wake_label)) })
                }
            }
        },
    )
}
