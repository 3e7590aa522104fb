package app.dream.data

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.delay

/** Shows each value in turn, forever, waiting [delayMs] between values. */
private class ValueCycler<T>(
    private val values: List<T>,
    private val state: MutableState<T>,
    private val delayMs: Long,
) {
    /**
     * Never returns for a non-empty list; it ends only when the calling coroutine is cancelled, at
     * the delay.
     */
    suspend fun run() {
        // An empty list would fail the modulo by zero below, so it returns at once and leaves
        // state as it was.
        if (values.isEmpty()) return
        var index = 0
        while (true) {
            // The modulo wraps the index: with three values the shown order is 0, 1, 2, 0, 1, and
            // so on.
            state.value = values[index % values.size]
            delay(delayMs)
            index++
        }
    }
}
