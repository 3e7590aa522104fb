/*
 * Turns an integer kind into one navigation step on the held NavHostController, so one class can
 * serve as many parameterless callbacks.
 */
package app.navigation

import Q2.l
import androidx.navigation.NavHostController

class NavigationCallback(
    val navController: NavHostController,
    val kind: Int,
) : () -> Unit {
    override fun invoke() {
        // Kinds 0, 3, 5 and 7, and any kind outside 0 to 9, all open trends. Kind 6 is the only
        // one that calls l instead of navigating to a named route.
        when (kind) {
            0 -> {
                navController.navigate("trends")
            }

            1 -> {
                navController.navigate("history")
            }

            2 -> {
                navController.navigate("aether")
            }

            3 -> {
                navController.navigate("trends")
            }

            4 -> {
                navController.navigate("profile")
            }

            5 -> {
                navController.navigate("trends")
            }

            6 -> {
                navController.l()
            }

            7 -> {
                navController.navigate("trends")
            }

            8 -> {
                navController.navigate("vision_album")
            }

            9 -> {
                navController.navigate("profile")
            }

            else -> {
                navController.navigate("trends")
            }
        }
    }
}
