/*
 * Compares the tapped route with the route captured at construction and, only when they differ,
 * hands the target and FormAction(14) to navController.j; kind is stored but never read.
 */
package app.bottombar

import Q2.j
import androidx.navigation.NavHostController
import app.common.FormAction

/**
 * A bottom-bar tab click (kind 22): another tab's route is opened with FormAction 14's options (back
 * to "trends" without saved state, single top); the current tab does nothing.
 */
class BottomBarAction(
    private val kind: Int,
    private val route: String?,
    private val navController: NavHostController,
) : (String) -> Unit {
    override fun invoke(target: String) {
        if (target != route) {
            navController.j(target, FormAction(14))
        }
    }
}
