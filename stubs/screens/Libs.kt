// Bridge: made-up names of navigation-compose's NavHost (graph and start-route overloads), called lowered as the bundled restart lambdas call them.
package screens

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavGraph
import androidx.navigation.NavHostController

fun DestinationScreen(
    navController: NavHostController, graph: NavGraph, modifier: Modifier, contentAlignment: Alignment,
    enterTransition: (AnimatedContentTransitionScope<NavBackStackEntry>) -> EnterTransition,
    exitTransition: (AnimatedContentTransitionScope<NavBackStackEntry>) -> ExitTransition,
    popEnterTransition: (AnimatedContentTransitionScope<NavBackStackEntry>) -> EnterTransition,
    popExitTransition: (AnimatedContentTransitionScope<NavBackStackEntry>) -> ExitTransition,
    composer: Composer, changed: Int,
) = NavHostLowered.graph(navController, graph, modifier, contentAlignment, enterTransition, exitTransition,
    popEnterTransition, popExitTransition, composer, changed)

fun NamedDestinationScreen(
    navController: NavHostController, startDestination: String, modifier: Modifier, contentAlignment: Alignment,
    route: String?,
    enterTransition: (AnimatedContentTransitionScope<NavBackStackEntry>) -> EnterTransition,
    exitTransition: (AnimatedContentTransitionScope<NavBackStackEntry>) -> ExitTransition,
    popEnterTransition: (AnimatedContentTransitionScope<NavBackStackEntry>) -> EnterTransition,
    popExitTransition: (AnimatedContentTransitionScope<NavBackStackEntry>) -> ExitTransition,
    builder: (Any?) -> Unit,
    composer: Composer, changed: Int, defaults: Int,
) = NavHostLowered.route(navController, startDestination, modifier, contentAlignment, route, enterTransition,
    exitTransition, popEnterTransition, popExitTransition, builder, composer, changed, defaults)
