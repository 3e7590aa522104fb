/*
 * Renders the body of two routes that share one SubscriptionViewModel, with screenType choosing
 * between them: 0 shows the paywall, and every other value shows the feedback screen, followed by
 * a dialog while a Boolean state is true. Each call builds fresh callback objects bound to
 * navController or the view model, so the places each button leads to are decided in those
 * classes, not here.
 */
package app.navigation

import Q2.D_2
import Q2.l_2
import Q2.a
import a0.*
import app.dispatch3.StateCallbacks
import app.screen.ScreenContent
import app.subscription.FeedbackScreen
import app.subscription.PaywallScreen
import app.subscription.SubscriptionViewModel
import app.ui.showDialog

/**
 * Composable route content for the screens that use the subscription view model.
 */
class AuthRouteBuilder(
    private val scaffoldState: SubscriptionViewModel,
    private val navController: D_2,
    private val screenType: Int
) : (v.g_2, l_2, a0.m_2, Int) -> Unit {
    override fun invoke(scope: v.g_2, backStack: l_2, composer: a0.m_2, changed: Int) {
        when (screenType) {
            // Scenario 21 calls navController.l(), and scenario 22 calls
            // popBackStack("dream_editor", false, false).
            0 -> PaywallScreen(
                NavigationCallbacks(navController, 21),
                NavigationCallbacks(navController, 22),
                scaffoldState,
                composer,
                512
            )
            else -> {
                val uiState = a0.c_2.f(scaffoldState.uiStateFlow, composer)
                val composerImpl = composer as a0.q_2
                // Remembered flag for showing the feedback dialog
                composerImpl.Y(-2101680997)
                var remembered = composerImpl.L()
                // A new state is built from false and passed to j0 only when the value read back
                // is identical to a0.l_2.a. Any other value is reused as it is, and the cast below
                // throws ClassCastException if it is not a MutableState.
                if (remembered === a0.l_2.a) {
                    remembered = a0.c_2.p(false)
                    composerImpl.j0(remembered)
                }
                @Suppress("UNCHECKED_CAST")
                val showFeedbackDialogState = remembered as androidx.compose.runtime.MutableState<Boolean>
                composerImpl.p(false)
                FeedbackScreen(
                    uiState.value.feedbackRatingStarted,
                    uiState.value.feedbackSurveyCompleted,
                    NotificationUiState(scaffoldState, 3),
                    NotificationUiState(scaffoldState, 4),
                    StateCallbacks(21, scaffoldState, showFeedbackDialogState),
                    NavigationCallbacks(navController, 26),
                    composerImpl,
                    0
                )
                if (showFeedbackDialogState.value) {
                    showDialog(
                        i0.c_2.e(-252037934, composerImpl, ScreenContent(8, navController, showFeedbackDialogState)),
                        composerImpl,
                        6
                    )
                }
            }
        }
    }
}
