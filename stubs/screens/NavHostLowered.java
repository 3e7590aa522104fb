// Bridge support: navigation-compose's NavHost overloads (graph; start route) by their lowered JVM signatures, for the Kotlin bridges in screens/Libs.kt.
package screens;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;
import androidx.navigation.NavGraph;
import androidx.navigation.NavHostController;
import androidx.navigation.compose.NavHostKt;
import bridges.Lowered;
import java.lang.reflect.Method;
import kotlin.jvm.functions.Function1;

/**
 * Calls navigation-compose's two NavHost overloads by reflection; graph always passes a defaults
 * mask of 0, so every argument counts as given, while route forwards the caller's mask.
 */
final class NavHostLowered {
    private NavHostLowered() {}

    // Both overloads are hidden from source (deprecated) in navigation-compose 2.8, so they are called by reflection.
    private static final Method GRAPH = Lowered.method(NavHostKt.class, "NavHost", NavHostController.class, NavGraph.class,
            Modifier.class, Alignment.class, Function1.class, Function1.class, Function1.class, Function1.class,
            Composer.class, int.class, int.class);
    private static final Method ROUTE = Lowered.method(NavHostKt.class, "NavHost", NavHostController.class, String.class,
            Modifier.class, Alignment.class, String.class, Function1.class, Function1.class, Function1.class, Function1.class,
            Function1.class, Composer.class, int.class, int.class);

    static void graph(NavHostController navController, NavGraph graph, Modifier modifier, Alignment contentAlignment,
                      Function1 enter, Function1 exit, Function1 popEnter, Function1 popExit, Composer composer, int changed) {
        Lowered.call(GRAPH, navController, graph, modifier, contentAlignment, enter, exit, popEnter, popExit, composer, changed, 0);
    }

    static void route(NavHostController navController, String startDestination, Modifier modifier, Alignment contentAlignment,
                      String route, Function1 enter, Function1 exit, Function1 popEnter, Function1 popExit, Function1 builder,
                      Composer composer, int changed, int defaults) {
        Lowered.call(ROUTE, navController, startDestination, modifier, contentAlignment, route, enter, exit, popEnter, popExit,
                builder, composer, changed, defaults);
    }
}
