/*
 * Collects the DAO's dream list for as long as the calling coroutine runs. On each emission it
 * recomputes the statistics fields of the shared ProfileUiState.
 */
package app.settings

import com.galveren.app.R
import kotlinx.coroutines.flow.update

/**
 * Observes all stored dreams and refreshes the statistics in the UI state on every change.
 */
internal class ObserveDreamsCoroutine(private val viewModel: AuthViewModel) {
    suspend operator fun invoke() = viewModel.dreamDao.getAllDreams().collect { dreams ->
        val totalDreams = dreams.size
        // Every branch yields the count itself, so the streak equals totalDreams. For example, 3
        // dreams give a streak of 3.
        val dreamStreak = when (totalDreams) {
            0 -> 0
            1 -> 1
            else -> totalDreams
        }
        val mostCommonMood = viewModel.getString(R.string.common_placeholder)
        viewModel.uiState.update {
            it.copy(
                totalDreams = totalDreams,
                totalAnalyses = 0,
                avgClarity = viewModel.getString(if (dreams.isEmpty()) R.string.common_placeholder else R.string.settings_stats_mixed),
                avgIntensity = viewModel.getString(if (dreams.isEmpty()) R.string.common_placeholder else R.string.settings_stats_mixed),
                dreamStreak = dreamStreak,
                mostCommonMood = mostCommonMood
            )
        }
    }
}
