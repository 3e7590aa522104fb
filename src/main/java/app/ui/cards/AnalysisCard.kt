/*
 * Shows a dream's two PDF report buttons in a card. AnalysisCard takes the composer and changed
 * flags as plain arguments and runs AnalysisCardContent as a composable lambda under them.
 * AnalysisCardContent keeps one remembered loading flag that both buttons share. A click either
 * calls onLocked or sets the flag and starts StartAnalysisAction with the button's kind. While the
 * flag is true, both buttons are disabled and a spinner shows.
 */
package app.ui.cards

import android.content.Context
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.ui.analysis.StartAnalysisAction
import com.galveren.app.R
import com.galveren.app.core.data.model.Dream
import kotlinx.coroutines.CoroutineScope

/**
 * The dream's report card as AnalysisCardLambda calls it (lowered: composer and changed flags last):
 * two buttons that render the dream with its analyses as a PDF report, in the light (export) or the
 * dark (archive) scheme through StartAnalysisAction; when [isLocked], a click calls [onLocked].
 */
fun AnalysisCard(
    isLocked: Boolean,
    elevation: Float,
    dream: Dream,
    analyses: List<*>,
    context: Context,
    scope: CoroutineScope,
    onLocked: () -> Unit,
    composer: Composer,
    changed: Int,
) {
    // The @Composable lambda is cast to a function of (Composer, Int) and invoked with the
    // caller's composer and changed flags, so the content composes in the caller's composition.
    val content: @Composable () -> Unit = { AnalysisCardContent(isLocked, elevation, dream, analyses, context, scope, onLocked) }
    @Suppress("UNCHECKED_CAST")
    (content as (Composer, Int) -> Unit)(composer, changed)
}

@Composable
fun AnalysisCardContent(
    isLocked: Boolean,
    elevation: Float,
    dream: Dream,
    analyses: List<*>,
    context: Context,
    scope: CoroutineScope,
    onLocked: () -> Unit,
) {
    // Remembered, so the flag survives recomposition. Nothing in this file resets it; it is handed
    // to StartAnalysisAction, which is what can turn it back to false.
    val isLoading = remember { mutableStateOf(false) }
    // The Float elevation is read as dp, so 4f gives a 4 dp default elevation.
    Card(Modifier.fillMaxWidth(), elevation = CardDefaults.cardElevation(defaultElevation = elevation.dp)) {
        Row(Modifier.fillMaxWidth().padding(12.dp), horizontalArrangement = Arrangement.spacedBy(12.dp)) {
            // Kind 0 is the export button and kind 1 the archive button. The same number picks the
            // test tag and is what StartAnalysisAction receives.
            listOf(0 to R.string.dream_card_export_pdf, 1 to R.string.dream_card_archive_pdf).forEach { (kind, label) ->
                OutlinedButton(
                    onClick = {
                        if (isLocked) onLocked()
                        else {
                            // The flag is set before the action starts, so both buttons are
                            // disabled at once and a second report cannot start while one runs.
                            isLoading.value = true
                            // The action is constructed and invoked at once, on each unlocked
                            // click.
                            StartAnalysisAction(kind, scope, isLoading, context, dream, analyses)()
                        }
                    },
                    enabled = !isLoading.value,
                    modifier = Modifier.weight(1f).testTag(if (kind == 0) "dream_card_export" else "dream_card_archive"),
                ) { Text(stringResource(label)) }
            }
            // The spinner sits in the same row, after the two buttons.
            if (isLoading.value) CircularProgressIndicator()
        }
    }
}
