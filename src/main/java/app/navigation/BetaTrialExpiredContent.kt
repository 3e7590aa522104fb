/*
 * Adapts the route's content to a plain four-argument function. invoke builds a composable lambda
 * that constructs NavigationContent from the stored app context, view model, nav controller and ui
 * state. It applies the result to the route's scope and back stack entry, then runs the lambda
 * with the caller's composer and changed flags.
 */
package app.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.State
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import app.core.AppContext
import app.subscription.SubscriptionUiState
import app.subscription.SubscriptionViewModel

/**
 * Route content of "beta_trial_expired" as the graph (NavHostLambda kind 2) registers it: the
 * graph's composable lambda invokes it lowered (scope, entry, composer, changed), and it hands on
 * to NavigationContent, which draws SubscriptionScreen.
 */
class BetaTrialExpiredContent(
    private val appContext: AppContext,
    private val subscriptionViewModel: SubscriptionViewModel,
    private val navController: NavHostController,
    private val uiState: State<SubscriptionUiState>,
) : (AnimatedContentScope, NavBackStackEntry, Composer, Int) -> Unit {
    override fun invoke(scope: AnimatedContentScope, backStack: NavBackStackEntry, composer: Composer, changed: Int) {
        // NavigationContent is constructed anew each time this lambda runs, and it gets the
        // uiState holder itself, so it reads the current value.
        val content: @Composable () -> Unit = {
            NavigationContent(appContext, subscriptionViewModel, navController, uiState)(scope, backStack)
        }
        @Suppress("UNCHECKED_CAST")
        (content as (Composer, Int) -> Unit)(composer, changed)
    }
}
