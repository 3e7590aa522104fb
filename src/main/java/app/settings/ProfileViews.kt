/*
 * Draws the profile's statistics card for a caller that uses the lowered composer form.
 * profileSection wraps DreamStats in a composable lambda and calls it with the composer.
 * DreamStats resolves AuthViewModel from Koin, collects its uiState, and lays out dreams, analyses
 * and streak spread across one row inside Section.
 */
package app.settings

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.settings.options.Section
import com.galveren.app.R
import org.koin.androidx.compose.koinViewModel
import ui.theme.LocalAppColors

/** The profile's dream statistics card, in the lowered call form of the profile body. */
object ProfileViews {
    /** The dreams, analyses and streak of the profile's view model (the screen's, from the app's Koin). */
    fun profileSection(composer: Composer, changed: Int) {
        // changed is dropped and the lambda always receives 0; the view model is looked up inside
        // the lambda because koinViewModel needs a composition.
        val content: @Composable () -> Unit = { DreamStats(koinViewModel()) }
        @Suppress("UNCHECKED_CAST")
        (content as (Composer, Int) -> Unit).invoke(composer, 0)
    }
}

@Composable
private fun DreamStats(viewModel: AuthViewModel) = Section {
    val colors = LocalAppColors.current
    // The card recomposes whenever the view model's state changes, for example when the totals are
    // updated.
    val state by viewModel.uiState.collectAsState()
    Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween) {
        Text("${stringResource(R.string.settings_stats_dreams)}: ${state.totalDreams}", color = colors.textSecondary)
        Text("${stringResource(R.string.settings_stats_analyses)}: ${state.totalAnalyses}", color = colors.textSecondary)
        Text("${stringResource(R.string.settings_stats_streak)}: ${state.dreamStreak}", color = colors.textSecondary)
    }
}
