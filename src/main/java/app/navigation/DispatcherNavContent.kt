/*
 * Maps a kind to a screen call. Only kind 1 is handled: it calls historyScreen with a
 * DestinationNavigator built over the nav controller and a null second argument. Any other kind
 * draws nothing.
 */
package app.navigation

import Q2.D_2
import Q2.l_2
import app.analysis.ActionDispatcher
import app.ui.history.historyScreen

/**
 * Route content of the routes that get the action dispatcher and the nav controller
 * (NavHostLambda kind 2): kind 1 is "history". Opening a dream goes to its details, GENERAL tab
 * (DestinationNavigator case 2).
 */
class DispatcherNavContent(
    private val kind: Int,
    private val dispatcher: ActionDispatcher,
    private val navController: D_2
) : (v.g_2, l_2, a0.m_2, Int) -> Unit {
    override fun invoke(scope: v.g_2, backStack: l_2, composer: a0.m_2, changed: Int) {
        when (kind) {
            1 -> historyScreen(
                DestinationNavigator(navController, 2),
                null,
                composer,
                changed
            )
        }
    }
}
