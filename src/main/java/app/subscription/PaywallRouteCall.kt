/*
 * Lets code holding a Composer and changed flags call the composable paywall; the three-argument
 * call inside resolves to the @Composable PaywallScreen, not to this overload.
 */
package app.subscription

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer

/** The "paywall" route's lowered call of [PaywallScreen] (composer and changed flags last). */
fun PaywallScreen(
    onDismiss: () -> Unit,
    onSubscribed: () -> Unit,
    viewModel: SubscriptionViewModel,
    composer: Composer,
    changed: Int,
) {
    val content: @Composable () -> Unit = { PaywallScreen(onDismiss, onSubscribed, viewModel) }
    @Suppress("UNCHECKED_CAST")
    (content as (Composer, Int) -> Unit)(composer, changed)
}
