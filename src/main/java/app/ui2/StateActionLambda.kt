package app.ui2

import androidx.compose.runtime.Composable
import app.soldanex.StatsUiState
import app.stats.StatsDetails
import app.stats.StatsSummary

/** Content that shows one of the stats sections for [state], chosen by [kind]. */
internal fun statsSectionContent(state: StatsUiState, kind: Int): @Composable () -> Unit = {
    when (kind) {
        // Kind 0 shows the summary; every other value, including negatives, falls through to the
        // details.
        0 -> StatsSummary(state)
        else -> StatsDetails(state)
    }
}
