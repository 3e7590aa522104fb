/*
 * Lays out the app shell in a Box with a background built from two palette colors. It draws the
 * NavHost with its transitions and graph, then the optional bottom bar, the welcome dialog, the
 * top banner and the snackbar host. The caller computes hasRoute and route, so this class only
 * places what it is given. It reads uiState for the dialog flag.
 */
package app.navigation

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import app.banner.TopBanner
import app.bottombar.BottomBarAction
import app.core.AppContext
import app.analysis.ActionDispatcher
import app.subscription.FreeTrialWelcomeDialog
import app.subscription.SubscriptionUiState
import app.subscription.SubscriptionViewModel
import ui.theme.ColorPalette
import app.ui.analysis.NavHostLambda
import app.common.FormAction
import androidx.navigation.NavGraphBuilder

class NavigationScreen(
    val modifier: Modifier,
    val navController: NavHostController,
    val hasRoute: Boolean,
    val route: String?,
    val snackbarHostState: SnackbarHostState,
    val actionDispatcher: ActionDispatcher,
    val subscriptionViewModel: SubscriptionViewModel,
    val appContext: AppContext,
    val uiState: State<SubscriptionUiState>,
) {
    /**
     * Covers the casts of FormAction and NavHostLambda to the function types NavHost expects. The
     * receiver of each arrives as its invoke argument.
     */
    @Suppress("UNCHECKED_CAST")
    @Composable
    operator fun invoke() {
        Box(
            modifier = androidx.compose.foundation.layout.c_2.d(modifier, 1.0f)
                .background(
                    A4.g_2.r(listOf(ColorPalette.accentBlue, ColorPalette.accentDark), 0.0f, 0.0f, 14),
                ),
        ) {
            // The start destination is startup, which the caller excludes from hasRoute, so the
            // first screen shows no bottom bar.
            NavHost(
                navController = navController,
                startDestination = "startup",
                modifier = androidx.compose.foundation.layout.c_2.d(Modifier, 1.0f),
                enterTransition = FormAction(6) as AnimatedContentTransitionScope<NavBackStackEntry>.() -> EnterTransition,
                exitTransition = FormAction(11) as AnimatedContentTransitionScope<NavBackStackEntry>.() -> ExitTransition,
                popEnterTransition = FormAction(12) as AnimatedContentTransitionScope<NavBackStackEntry>.() -> EnterTransition,
                popExitTransition = FormAction(13) as AnimatedContentTransitionScope<NavBackStackEntry>.() -> ExitTransition,
                builder = NavHostLambda(
                    navController,
                    actionDispatcher,
                    subscriptionViewModel,
                    appContext,
                    uiState,
                ) as NavGraphBuilder.() -> Unit,
            )
            // Box draws its children in order, so everything after the NavHost sits above it.
            if (hasRoute) {
                BottomBar(
                    route,
                    BottomBarAction(22, route, navController),
                    Modifier.align(m0.c_2.q),
                )
            }
            // Reading uiState.value makes the dialog appear and disappear as the flag changes.
            if (uiState.value.showFreeTrialWelcomeDialog) {
                FreeTrialWelcomeDialog(ViewModelAction(subscriptionViewModel, 0))
            }
            // Drawn after the NavHost, bottom bar and dialog, so the banner sits above them.
            TopBanner(Modifier.align(m0.c_2.k), null)
            // Keeps the snackbar above the bottom bar when it is shown.
            SnackbarHost(
                hostState = snackbarHostState,
                modifier = D.c_2.o(Modifier.align(m0.c_2.q))
                    .padding(bottom = if (hasRoute) HEIGHT else 16.dp),
            )
        }
    }
}
