package app.navigation

import androidx.navigation.NavHostController

/**
 * Navigation click actions, selected by [kind]; kind 23 is NavigationCallbacks' scenario 23 (the
 * dream editor with app.forms.NavigationLambda kind 28's options), which is still left out:
 *   - 23 → the dream editor, "beta_trial_expired" popped so that back does not return to it.
 */
class NavControllerAction(
    private val navController: NavHostController,
    private val kind: Int,
) : () -> Unit {
    override fun invoke() {
        when (kind) {
            23 -> navController.navigate("dream_editor") {
                popUpTo("beta_trial_expired") { inclusive = true }
            }
        }
    }
}
