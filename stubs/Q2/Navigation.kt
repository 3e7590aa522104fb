// Bridge: minified names of androidx.navigation (NavHostController, NavBackStackEntry, NavGraphBuilder, Navigator, navArgument).
package Q2

import android.content.Context
import androidx.navigation.NamedNavArgument
import androidx.navigation.NavArgumentBuilder
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.Navigator
import androidx.navigation.NavigatorProvider
import androidx.navigation.navArgument

typealias D_2 = NavHostController
typealias l_2 = NavBackStackEntry
typealias B_2 = NavGraphBuilder
typealias Q_2 = Navigator<*>
typealias S = NavigatorProvider

/** NamedNavArgumentKt: g(name, builder) is navArgument(name) { builder }. */
object f_2 {
    @JvmStatic fun g(name: String, builder: NavArgumentBuilder.() -> Unit): NamedNavArgument = navArgument(name, builder)
}
