package app.navigation

import Q2.D_2
import Q2.l

/**
 * The navigation callbacks that the home, aether, trends and editor routes name Theme: each kind
 * opens one route from that screen; a kind that no screen gives a place goes back.
 */
class Theme(private val navController: D_2, private val kind: Int) : () -> Unit {
    override fun invoke() {
        when (kind) {
            // Home's cards.
            0 -> navController.navigate("trends")
            1 -> navController.navigate("aether")
            2 -> navController.navigate("history")
            3 -> navController.navigate("vision_album")
            4 -> navController.navigate("profile")
            // The editor's locked tiles and refused analyses.
            10 -> navController.navigate("paywall")
            // Aether's and trends' back actions.
            else -> navController.l()
        }
    }
}
