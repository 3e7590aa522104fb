@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package app.navigation.compose

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import navigation.NavBackStackEntry
import navigation.hierarchy

/**
 * Resolves the enter ([kind] 0) or exit (other kinds) transition of a navigation entry by walking
 * its destination hierarchy (nearest first) and using the first Compose destination that defines
 * one, falling back to the given default. While the navigator pops, the pop transitions and
 * [popTransition] are used instead.
 */
class TransitionResolver(
    private val navigator: ComposeNavigator,
    private val popTransition: (AnimatedContentTransitionScope<NavBackStackEntry>) -> Any?,
    private val transition: (AnimatedContentTransitionScope<NavBackStackEntry>) -> Any?,
    private val kind: Int,
) : (AnimatedContentTransitionScope<NavBackStackEntry>) -> Any? {

    /**
     * Kind 0 means enter; every other kind value is treated as exit.
     */
    override fun invoke(entry: AnimatedContentTransitionScope<NavBackStackEntry>): Any? =
        if (kind == 0) enter(entry) else exit(entry)

    private fun enter(entry: AnimatedContentTransitionScope<NavBackStackEntry>): EnterTransition? {
        // Enter looks at the target entry; the cast throws if that destination is not a
        // ComposeDestination.
        val destination = entry.targetState.destination as ComposeDestination
        // isPop is read on every call, so the choice between pop and normal transitions reflects
        // the navigator state at the moment the animation asks.
        return if (navigator.isPop.value) {
            // Nearest destination first: a child that defines a transition overrides any parent
            // graph; non-Compose parents are skipped instead of failing.
            destination.hierarchy.firstNotNullOfOrNull { (it as? ComposeDestination)?.popEnterTransition?.invoke(entry) }
                ?: popTransition(entry) as EnterTransition?
        } else {
            // If no destination in the hierarchy returns non-null, the default transition is used;
            // its result may itself be null.
            destination.hierarchy.firstNotNullOfOrNull { (it as? ComposeDestination)?.enterTransition?.invoke(entry) }
                ?: transition(entry) as EnterTransition?
        }
    }

    private fun exit(entry: AnimatedContentTransitionScope<NavBackStackEntry>): ExitTransition? {
        // Exit looks at the initial (outgoing) entry rather than the target.
        val destination = entry.initialState.destination as ComposeDestination
        return if (navigator.isPop.value) {
            // Pop exit mirrors enter: hierarchy first, then popTransition as fallback.
            destination.hierarchy.firstNotNullOfOrNull { (it as? ComposeDestination)?.popExitTransition?.invoke(entry) }
                ?: popTransition(entry) as ExitTransition?
        } else {
            destination.hierarchy.firstNotNullOfOrNull { (it as? ComposeDestination)?.exitTransition?.invoke(entry) }
                ?: transition(entry) as ExitTransition?
        }
    }
}
