/*
 * Wraps one call to DestinationScreen as a restartable composable body. The constructor captures
 * every argument plus a changed mask, and each invoke replays that call with the composer it
 * receives. The file-wide suppression lets the code reach Compose runtime members, such as
 * updateChangedFlags, that Kotlin visibility would otherwise hide.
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
import navigation.NavHostState
import screens.DestinationScreen

/**
 * Calls [DestinationScreen] again with the captured arguments when its scope recomposes.
 * Every [kind] renders the same screen.
 */
class DestinationContent(
    private val navController: NavController,
    private val hostState: NavHostState,
    private val modifier: Modifier,
    private val contentAlignment: Alignment,
    private val enterTransition: (AnimatedContentTransitionScope<NavBackStackEntry>) -> EnterTransition,
    private val exitTransition: (AnimatedContentTransitionScope<NavBackStackEntry>) -> ExitTransition,
    private val popEnterTransition: (AnimatedContentTransitionScope<NavBackStackEntry>) -> EnterTransition,
    private val popExitTransition: (AnimatedContentTransitionScope<NavBackStackEntry>) -> ExitTransition,
    private val changed: Int,
    private val kind: Int,
) : (Composer, Int) -> Unit {

    /**
     * The changedFlags parameter is not read. The flags always come from the captured changed
     * value, so every replay passes the same mask.
     */
    override fun invoke(composer: Composer, changedFlags: Int) {
        // Or-ing 1 sets the lowest bit, which Compose treats as a forced call, so the screen
        // re-runs instead of skipping. For example, a captured 6 becomes 7 before
        // updateChangedFlags adjusts it.
        DestinationScreen(navController, hostState, modifier, contentAlignment,
            enterTransition, exitTransition, popEnterTransition, popExitTransition,
            composer, updateChangedFlags(changed or 1))
    }
}
