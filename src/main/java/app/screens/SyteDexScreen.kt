/*
 * Lowered entry for the dream editor route: it wraps ComposeHelpers.AnalysisScreen in a composable
 * lambda and invokes it with the caller's composer and only bit 0 of changed.
 */
package app.screens

import androidx.compose.runtime.Composable
import app.analysis.ActionDispatcher
import app.analysis.ui.ComposeHelpers
import app.dispatch3.AnalysisViewModel
import app.subscription.SubscriptionViewModel
import org.koin.androidx.compose.koinViewModel
import org.koin.compose.koinInject

/**
 * The dream editor route ("dream_editor") as ComposableRouteBuilder composes it: [onNavigate] gets
 * the saved dream's id and analysed type, [onPaywall] opens the paywall, [onOpenVision] the vision
 * image of a dream saved for VISION. A null view model is taken from the app's Koin.
 */
fun syteDexScreen(
    onNavigate: (Any?, Any?) -> Any?,
    onPaywall: () -> Unit,
    dispatcher: ActionDispatcher?,
    onOpenVision: (Any) -> Unit,
    viewModel: AnalysisViewModel?,
    subscriptionViewModel: SubscriptionViewModel?,
    composer: a0.m_2,
    changed: Int,
) {
    // The Koin lookups happen inside the lambda because koinViewModel and koinInject need a
    // running composition.
    val content: @Composable () -> Unit = {
        ComposeHelpers.AnalysisScreen(onNavigate, onPaywall, onOpenVision, viewModel ?: koinViewModel(),
            subscriptionViewModel ?: koinInject())
    }
    @Suppress("UNCHECKED_CAST")
    (content as (a0.m_2, Int) -> Unit).invoke(composer, changed and 1)
}
