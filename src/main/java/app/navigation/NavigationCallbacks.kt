package app.navigation

import Q2.D_2
import Q2.j
import Q2.l
import app.common.FormAction

/**
 * No-argument navigation callbacks used by the composable screens.
 */
class NavigationCallbacks(private val navController: D_2, private val scenario: Int) : () -> Unit {
    override fun invoke() {
        // A scenario not listed below, such as 29 from the settings screen, falls to the dream
        // editor route rather than going back.
        when (scenario) {
            // Group 1: Standard Go Back
            0, 3, 6, 13, 14, 15, 19, 21, 26 -> navController.l()

            // Group 2: Trends Redirect
            1, 2, 7, 16, 20 -> navController.navigate("trends")

            // Group 3: History Redirect
            4 -> navController.navigate("history")

            // Group 4: Vision Album Redirect
            5 -> navController.navigate("vision_album")

            // Group 5: Onboarding Redirect
            8 -> navController.j("onboarding", FormAction(21))
            // The three onboarding entries pass different option objects, so their back-stack
            // handling may differ even though the route is the same.
            9 -> navController.j("onboarding", FormAction(20))
            18 -> navController.j("onboarding", FormAction(23))

            // Group 6: Dream Editor Redirect
            17 -> navController.j("dream_editor", FormAction(24))
            23 -> navController.j("dream_editor", FormAction(28))
            // The dream editor is also reached by the default branch, which passes no options.
            27 -> navController.j("dream_editor", NavOptionsSetup(8))

            // Group 7: Other destinations
            10 -> navController.navigate("paywall")
            11 -> navController.navigate("notification_inbox")
            12 -> navController.navigate("notification_settings")
            24 -> navController.j("feedback_flow", NavOptionsSetup(2))
            25 -> navController.j("paywall", NavOptionsSetup(3))
            // Login is reached only through this entry, with its own options object.
            28 -> navController.j("login", NavOptionsSetup(9))

            // Back to the dream editor entry
            22 -> navController.popBackStack("dream_editor", false, false)

            // Default fallback
            else -> navController.navigate("dream_editor")
        }
    }
}
