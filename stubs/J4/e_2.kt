// Bridge: J4.e_2 is an R8-merged statics class; t is navigation-compose's NavGraphBuilder.composable (R8-reduced to route, arguments, content and the $default mask).
package J4

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NamedNavArgument
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable

object e_2 {
    /** composable(route, arguments) { content }; the other parameters keep their defaults. */
    @JvmStatic fun t(builder: NavGraphBuilder, route: String, arguments: List<NamedNavArgument>?, content: Any, defaults: Int) {
        // Ignores the defaults mask, which the real default form reads; null arguments become
        // empty.
        builder.composable(route, arguments ?: emptyList(), content = erased<@Composable AnimatedContentScope.(NavBackStackEntry) -> Unit>(content))
    }

    /**
     * An erased cast: a Kotlin cast to a function type checks the arity by the first FunctionN the
     * object implements, and the graph's ComposableLambda (i0.b_2) implements Function2 first.
     */
    @Suppress("UNCHECKED_CAST")
    private fun <T> erased(value: Any): T = value as T
}
