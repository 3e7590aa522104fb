/*
 * Wraps one call to NamedDestinationScreen as a restartable composable body. The call takes a
 * route name, an optional argument name and a content builder. The constructor keeps the
 * arguments, the changed mask and the defaults mask, and each invoke replays the call with the
 * composer it is handed. The suppression exposes runtime members such as updateChangedFlags.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package app.navigation.compose

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import navigation.NavBackStackEntry
import navigation.NavController
import screens.NamedDestinationScreen

/**
 * Calls [NamedDestinationScreen] again with the captured arguments and default mask when its
 * scope recomposes.
 */
class NamedDestinationContent(
    private val navController: NavController,
    private val routeName: String,
    private val modifier: Modifier,
    private val contentAlignment: Alignment,
    private val argumentName: String?,
    private val enterTransition: (AnimatedContentTransitionScope<NavBackStackEntry>) -> EnterTransition,
    private val exitTransition: (AnimatedContentTransitionScope<NavBackStackEntry>) -> ExitTransition,
    private val popEnterTransition: (AnimatedContentTransitionScope<NavBackStackEntry>) -> EnterTransition,
    private val popExitTransition: (AnimatedContentTransitionScope<NavBackStackEntry>) -> ExitTransition,
    private val contentBuilder: (Any?) -> Unit,
    private val changed: Int,
    private val defaults: Int,
) : (Composer, Int) -> Unit {

    /**
     * Ignores changedFlags and rebuilds the flags from the captured changed value each time.
     */
    override fun invoke(composer: Composer, changedFlags: Int) {
        // The lowest bit is forced on, so a captured 4 becomes 5. The defaults mask passes through
        // unaltered, so parameters that took default values on the first call keep them on every
        // replay.
        NamedDestinationScreen(navController, routeName, modifier, contentAlignment, argumentName,
            enterTransition, exitTransition, popEnterTransition, popExitTransition, contentBuilder,
            composer, updateChangedFlags(changed or 1), defaults)
    }
}
