/*
 * Supplies the suspend blocks that the navigation host passes to LaunchedEffect. Each builder only
 * captures its arguments and returns the block, so no work happens until LaunchedEffect runs it.
 * Subscription state turns into navigation through navigationRequest, which UiNavigationEffect
 * applies to the controller.
 */
package app.navigation

import androidx.compose.runtime.State
import androidx.navigation.NavHostController
import app.events.AppEventBus
import app.notifications.inbox.InboxAction
import app.notifications.inbox.InboxActionStore
import app.subscription.LoadStatusFlagsSuspend
import app.subscription.SubscriptionUiState
import app.subscription.SubscriptionViewModel
import app.subscription.checkTrialActivation
import kotlinx.coroutines.CoroutineScope

/** The navigation host's effects (LaunchedEffect blocks). */

/** An app event's inbox action becomes the store's pending action, which InboxNavigator carries out. */
fun AppEventEffect(navController: NavHostController, event: State<InboxAction?>): suspend CoroutineScope.() -> Unit = {
    event.value?.let { InboxActionStore.pendingAction.value = it }
    @Suppress("UNCHECKED_CAST")
    (InboxNavigator(navController, InboxActionStore.pendingAction, null) as suspend CoroutineScope.() -> Unit)(this)
    AppEventBus.events.value = null
}

/** Once per composition: a beta trial that became active shows the welcome dialog. */
fun ViewModelStartEffect(viewModel: SubscriptionViewModel): suspend CoroutineScope.() -> Unit = {
    viewModel.checkTrialActivation()
}

/** On each route change the subscription's status flags are read again. */
fun RouteChangeEffect(route: String?, viewModel: SubscriptionViewModel): suspend CoroutineScope.() -> Unit = {
    viewModel.LoadStatusFlagsSuspend()
}

/** Where the subscription state sends the user: an expired beta trial to its route. */
val SubscriptionUiState.navigationRequest: String?
    get() = if (betaTrialExpired) "beta_trial_expired" else null

/** Carries out the state's navigation request once the start flow is past. */
fun UiNavigationEffect(
    route: String?,
    navController: NavHostController,
    uiState: State<SubscriptionUiState>,
): suspend CoroutineScope.() -> Unit = {
    val request = uiState.value.navigationRequest
    if (request != null && route != null && route != request && route != "startup" &&
        route != "onboarding" && route != "login"
    ) {
        // The guard skips a null request or route, a route already equal to the request, and the
        // startup, onboarding and login routes. For example, an expired trial seen on dream_editor
        // navigates once; after that the route equals beta_trial_expired, which stops any repeat.
        navController.navigate(request)
    }
}
