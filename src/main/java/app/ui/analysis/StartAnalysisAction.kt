/*
 * Click action that, depending on kind, starts either an export job or an archive job for one
 * dream and its analyses on the IO dispatcher.
 */
package app.ui.analysis

import android.content.Context
import androidx.compose.runtime.MutableState
import com.galveren.app.core.data.model.Dream
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal class StartAnalysisAction(
    private val kind: Int,
    private val scope: CoroutineScope,
    private val isLoading: MutableState<Boolean>,
    private val context: Context,
    private val dream: Dream,
    private val analyses: List<*>
) : () -> kotlin.Unit {

    override fun invoke() {
        // Kind 0 selects the export job; any other value selects the archive job.
        when (kind) {
            0 -> {

                // The loading flag is cleared at once, before the background job starts, not when
                // it finishes; both branches do this.
                isLoading.value = false
                scope.launch(Dispatchers.IO) {
                    DreamExportJob(
                        context,
                        dream,
                        analyses, null
                    ).invokeSuspend(Unit)
                }
            }
            else -> {
                isLoading.value = false
                scope.launch(Dispatchers.IO) {
                    DreamArchiveJob(
                        context,
                        dream,
                        analyses, null
                    ).invokeSuspend(Unit)
                }
            }
        }
    }
}
