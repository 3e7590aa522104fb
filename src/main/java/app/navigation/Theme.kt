package app.navigation

import Q2.D_2
import Q2.l

/**
 * The navigation callbacks that the home, trends, aether and editor routes name Theme: each kind
 * opens one route from that screen.
 */
class Theme(private val navController: D_2, private val kind: Int) : () -> Unit {
    override fun invoke() {
        when (kind) {
            // Aether's back action.
            5 -> navController.l()
            else -> navController.l()
        }
    }
}
