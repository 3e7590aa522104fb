/*
 * Builds the root of navigation. It creates the controller, tracks the current route and the
 * subscription UI state, and starts effects for app events, startup, route changes and navigation
 * requests. The route decides whether the bottom bar shows. The snackbar host state and the route
 * are passed down through composition locals before NavigationScreen lays everything out.
 */
package app.navigation

import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.navigation.compose.currentBackStackEntryAsState
import androidx.navigation.compose.rememberNavController
import app.core.AppContext
import app.analysis.ActionDispatcher
import app.events.AppEventBus
import app.locals.LocalCurrentRoute
import app.snackbar.LocalSnackbarHostState
import app.subscription.SubscriptionViewModel
import org.koin.androidx.compose.koinViewModel

/**
 * This is the bottom padding the snackbar uses while the bottom bar is shown.
 */
val HEIGHT = 118.dp

@Composable
fun NavigationHostContent(modifier: Modifier = Modifier) {
    val context = LocalContext.current
    val appContext = AppContext(context, 5)
    val navController = rememberNavController()
    // This is a delegated State, so each navigation recomposes this function. route stays null
    // until a destination is current, and a null route also hides the bottom bar.
    val backStackEntry by navController.currentBackStackEntryAsState()
    val route = backStackEntry?.destination?.route
    val subscriptionViewModel = koinViewModel<SubscriptionViewModel>()
    val uiState = subscriptionViewModel.uiStateFlow.collectAsState()
    val appEventState = AppEventBus.events.collectAsState()
    // Keyed on the event value, so the effect restarts for each new event. An event equal to the
    // previous value does not restart it.
    LaunchedEffect(appEventState.value, block = AppEventEffect(navController, appEventState))
    // The Unit key runs this once while the composable stays in the composition.
    LaunchedEffect(Unit, block = ViewModelStartEffect(subscriptionViewModel))
    LaunchedEffect(route, block = RouteChangeEffect(route, subscriptionViewModel))
    val coroutineScope = rememberCoroutineScope()
    val snackbarHostState = remember { SnackbarHostState() }
    val actionDispatcher = ActionDispatcher(coroutineScope, subscriptionViewModel, navController, 10)
    // Restarts when either the navigation request or the route changes, cancelling any block still
    // running.
    LaunchedEffect(
        uiState.value.navigationRequest,
        route,
        block = UiNavigationEffect(route, navController, uiState),
    )
    // The bottom bar is hidden on the full-screen flows.
    val hasRoute = route != null && route != "startup" && route != "onboarding" && route != "login" &&
        route != "paywall" && route != "beta_trial_expired" && route != "feedback_offer" &&
        route != "feedback_flow" && route != "notification_settings" &&
        route != "notification_inbox"
    CompositionLocalProvider(
        LocalSnackbarHostState provides snackbarHostState,
        LocalCurrentRoute provides route,
    ) {
        NavigationScreen(
            modifier,
            navController,
            hasRoute,
            route,
            snackbarHostState,
            actionDispatcher,
            subscriptionViewModel,
            appContext,
            uiState,
        )()
    }
}
