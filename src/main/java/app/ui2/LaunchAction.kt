/*
 * A zero-argument function object that closes the dialog and then launches exportStats (kind 0) or
 * shareStats (any other kind) on the IO dispatcher within the given scope.
 */
package app.ui2

import android.content.Context
import androidx.compose.runtime.MutableState
import app.soldanex.StatsUiState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/** Closes the dialog and runs the chosen stats task on the IO dispatcher. */
internal class LaunchAction(
    private val scope: CoroutineScope,
    private val dialogState: MutableState<Boolean>,
    private val context: Context,
    private val state: StatsUiState,
    private val kind: Int
) : () -> Unit {
    override fun invoke() {
        when (kind) {
            0 -> {
                // The dialog closes at once on the calling thread, before the background task
                // starts.
                dialogState.value = false
                scope.launch(Dispatchers.IO) { exportStats(context, state) }
            }
            else -> {
                dialogState.value = false
                scope.launch(Dispatchers.IO) { shareStats(context, state) }
            }
        }
    }
}
