/*
 * Bridges the route's call with an explicit Composer into the composable EnrichmentScreen, filling
 * in a missing view model.
 */
package app.vision

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import org.koin.androidx.compose.koinViewModel

/**
 * The "vision/{dreamId}" route's lowered call of [EnrichmentScreen]: [onNavigate] gets a dream id;
 * a null [viewModel] is taken from the app's Koin.
 */
fun EnrichmentScreen(
    dreamId: String,
    onComplete: () -> Unit,
    onBack: () -> Unit,
    onNavigate: (Any) -> Unit,
    viewModel: DreamViewModel?,
    composer: Composer,
    changed: Int,
) {
    // A null viewModel is resolved through koinViewModel here, inside composition, where that
    // composable call has to run.
    val content: @Composable () -> Unit = {
        EnrichmentScreen(dreamId, onComplete, onBack, onNavigate, viewModel ?: koinViewModel())
    }
    // The changed mask is passed through to the lambda as given.
    @Suppress("UNCHECKED_CAST")
    (content as (Composer, Int) -> Unit)(composer, changed)
}
