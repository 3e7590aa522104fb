// Bridge: made-up names of androidx.navigation (NavBackStackEntry, NavHostController, NavGraph, NavDestination.hierarchy) as the bundled navigation-compose code names them.
package navigation

import androidx.navigation.NavDestination

typealias NavBackStackEntry = androidx.navigation.NavBackStackEntry
typealias NavController = androidx.navigation.NavHostController
typealias NavHostState = androidx.navigation.NavGraph

/** NavDestination.hierarchy (declared in NavDestination's companion). */
val NavDestination.hierarchy: Sequence<NavDestination>
    get() = with(NavDestination.Companion) { this@hierarchy.hierarchy }
