/*
 * Turns a screen click into work on the subscription view model and nav controller, chosen by
 * kind. Only kind 20 does anything; every other kind is a no-op.
 */
package app.ui.actions

import androidx.lifecycle.viewModelScope
import androidx.navigation.NavHostController
import app.navigation.NavigationCoroutine
import app.subscription.SubscriptionViewModel
import kotlinx.coroutines.launch

/**
 * Screen click actions on the subscription view model and the nav controller, selected by [kind]:
 *   - 20 → "Premium": the access decision (NavigationCoroutine) opens the feedback offer while it
 *     is available, else the paywall; with access nothing opens.
 */
class ScreenAction(
    private val kind: Int,
    private val viewModel: SubscriptionViewModel,
    private val navController: NavHostController,
) : () -> Unit {
    /**
     * invoke returns at once; the navigation decision completes later in the launched coroutine.
     */
    override fun invoke() {
        when (kind) {
            // In the view model's scope, so the decision outlives the screen that asked for it.
            20 -> viewModel.viewModelScope.launch { NavigationCoroutine(viewModel, navController) }
        }
    }
}
