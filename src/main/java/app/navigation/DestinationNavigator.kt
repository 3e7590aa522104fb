/*
 * Turns one untyped value into a navigation call. screenType decides both how the value is cast
 * and which route string is built, and a value of the wrong type throws ClassCastException at the
 * cast. Case 0 maps each StartupDestination to its route name and calls navController.j with
 * FormAction(17). Cases 1 to 5 put a string id into a vision, dream_details or analysis route, and
 * any other case navigates to vision only for a non-blank id.
 */
package app.navigation

import Q2.D_2
import Q2.j
import Q2.l
import app.common.FormAction
import app.startup.StartupDestination

/**
 * Single-argument navigation callbacks: the startup destination, or a dream or vision id.
 */
class DestinationNavigator(private val navController: D_2, private val screenType: Int) : (Any) -> Unit {
    override fun invoke(value: Any) {
        when (screenType) {
            0 -> {
                val target = value as StartupDestination
                navController.j(
                    when (target) {
                        StartupDestination.ONBOARDING -> "onboarding"
                        StartupDestination.DREAM_EDITOR -> "dream_editor"
                        StartupDestination.LOGIN -> "login"
                    },
                    FormAction(17)
                )
            }
            1 -> {
                val id = value as String
                navController.navigate("vision/$id")
            }
            2 -> {
                val dreamId = value as String
                // Only the dream_details routes trim the id, so " 42 " becomes
                // dream_details/42?tab=GENERAL, while the vision routes keep the spaces.
                navController.navigate("dream_details/${dreamId.trim()}?tab=GENERAL")
            }
            3 -> {
                val id = value as String
                navController.navigate("analysis/$id?type=GENERAL")
            }
            4 -> {
                val id = value as String
                navController.navigate("vision/$id")
            }
            5 -> {
                val id = value as String
                navController.j("dream_details/${id.trim()}?tab=GENERAL", FormAction(27))
            }
            else -> {
                val dreamId = value as String
                if (!dreamId.isBlank()) {
                    navController.navigate("vision/$dreamId")
                }
            }
        }
    }
}
