/*
 * Maps the trends route's callbacks and view model onto TrendsScreen and runs it in the caller's
 * composition with the composer passed in explicitly.
 */
package app.ui

import androidx.compose.runtime.Composable
import app.analysis.ActionDispatcher
import app.soldanex.SoldaNexViewModel
import app.stats.TrendsScreen
import app.subscription.SubscriptionViewModel
import org.koin.androidx.compose.koinViewModel

/**
 * The "trends" route as ComposableRouteBuilder kind 3 calls it (lowered: composer and changed
 * last). [onBack] (the route's Theme 6) leaves the screen, [onThird] (Theme 8) opens the album and
 * [onFourth] (Theme 9) the profile; [onSecond] (Theme 7, trends itself), the dispatcher, the second
 * view model slot and the subscription view model are handed on by the route and not read by the
 * trends screen. A null view model is taken from the app's Koin.
 */
fun optionsScreen(
    onBack: () -> Unit,
    onSecond: () -> Unit,
    dispatcher: ActionDispatcher,
    onThird: () -> Unit,
    onFourth: () -> Unit,
    viewModel: SoldaNexViewModel?,
    extra: Any?,
    subscriptionViewModel: SubscriptionViewModel,
    composer: a0.m_2,
    changed: Int,
) {
    // koinViewModel is called inside the composable block, since it needs the composition to find
    // the owner of the view model.
    val content: @Composable () -> Unit = { TrendsScreen(onBack, onThird, onFourth, viewModel ?: koinViewModel()) }
    // Only the lowest bit of changed is passed on: 0b110 becomes 0 and 0b111 becomes 1.
    @Suppress("UNCHECKED_CAST")
    (content as (a0.m_2, Int) -> Unit).invoke(composer, changed and 1)
}
