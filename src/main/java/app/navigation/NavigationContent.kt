/*
 * Keeps the dependencies the subscription screen needs and exposes them through a composable
 * invoke. That invoke has the shape of a navigation destination's content, taking the animation
 * scope and the back stack entry.
 */
package app.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import app.core.AppContext
import app.subscription.SubscriptionScreen
import app.subscription.SubscriptionUiState
import app.subscription.SubscriptionViewModel
import app.ui.actions.ScreenAction

class NavigationContent(
    val appContext: AppContext,
    val subscriptionViewModel: SubscriptionViewModel,
    val navController: NavHostController,
    val uiState: State<SubscriptionUiState>,
) {
    @Composable
    operator fun invoke(
        composable: AnimatedContentScope,
        backStackEntry: NavBackStackEntry,
    ) {
        // Reading uiState.value here subscribes this composable to the state, so changes to
        // loading or processing redraw the screen. The three action objects are built again on
        // each call.
        SubscriptionScreen(
            ScreenAction(20, subscriptionViewModel, navController),
            ViewModelAction(subscriptionViewModel, 1),
            NavControllerAction(navController, 23),
            appContext,
            uiState.value.isLoading,
            uiState.value.isProcessing,
            ViewModelAction(subscriptionViewModel, 2),
        )
    }
}
