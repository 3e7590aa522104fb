/*
 * Runs when an export menu item is picked: it sets loadingState to false and launches the export
 * job chosen by kind on Dispatchers.IO, handing resultState to that job.
 */
package app.ui.analysis

import android.content.Context
import androidx.compose.runtime.MutableState
import com.galveren.app.core.data.model.Dream
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/** Menu action: resets the state and launches the export job (kind 0 or 1) on IO. */
internal class ExportDreamAction(
    private val scope: CoroutineScope,
    private val loadingState: MutableState<Boolean>,
    private val context: Context,
    private val dream: Dream,
    private val resultState: MutableState<Boolean>,
    private val kind: Int,
) : Function0<Unit> {
    override fun invoke() {
        when (kind) {
            0 -> {
                // loadingState is set before launch returns, so it is false even if the job later
                // fails.
                loadingState.value = false
                scope.launch(Dispatchers.IO, block = ExportPdfJob(context, dream, resultState))
            }
            else -> {
                // Any kind other than 0 takes this branch and launches the text export.
                loadingState.value = false
                scope.launch(Dispatchers.IO, block = ExportTextJob(context, dream, resultState))
            }
        }
    }

}
