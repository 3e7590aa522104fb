// Bridge: minified members of androidx.navigation's NavHostController and NavBackStackEntry, as extension functions.
package Q2

import android.os.Bundle
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController

/** navigate(route) { options }: the options lambda is one of the app's kind lambdas. */
fun NavHostController.j(route: String, options: (Any?) -> Any?) = navigate(route) { options(this) }

/** popBackStack() */
fun NavHostController.l(): Boolean = popBackStack()

/** The entry's arguments. */
fun NavBackStackEntry.a(): Bundle? = arguments

