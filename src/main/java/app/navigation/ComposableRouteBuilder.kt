/*
 * Renders the body of five routes that all get the same ActionDispatcher and
 * SubscriptionViewModel, with screenType choosing the route and any value not matched rendering
 * syteDexScreen. The two routes that take arguments read a dreamId and a type or tab string from
 * the back stack entry, falling back to an empty id and the GENERAL analysis type. Navigation out
 * of each screen is passed in as callback objects (NavigationCallbacks, DestinationNavigator,
 * Theme, SyteDexLambda), each bound to navController plus a case number.
 */
package app.navigation

import Q2.D_2
import Q2.l_2
import Q2.a
import a0.*
import app.analysis.ActionDispatcher
import app.destination.destinationScreen
import app.dispatch3.SyteDexLambda
import app.dream.dreamDetailsScreen
import app.reports.analysisScreen
import app.screens.syteDexScreen
import app.subscription.SubscriptionViewModel
import app.ui.optionsScreen
import com.galveren.app.core.data.model.AnalysisType

/**
 * Composable route content for the screens that share the action dispatcher and the subscription view model.
 */
class ComposableRouteBuilder(
    private val stateHolder: ActionDispatcher,
    private val scaffoldState: SubscriptionViewModel,
    private val navController: D_2,
    private val screenType: Int
) : (v.g_2, l_2, a0.m_2, Int) -> Unit {
    override fun invoke(scope: v.g_2, backStack: l_2, composer: a0.m_2, changed: Int) {
        when (screenType) {
            0 -> {
                // If a() yields null or has no string under dreamId, the id becomes the empty
                // string rather than null.
                val dreamId = backStack.a()?.getString("dreamId") ?: ""
                val typeStr = backStack.a()?.getString("type") ?: "GENERAL"
                // valueOf throws for any name outside AnalysisType, and the catch turns that into
                // GENERAL. For example, "general" in lower case does not match and also ends up as
                // GENERAL.
                val analysisType = try { AnalysisType.valueOf(typeStr) } catch (e: Exception) { AnalysisType.GENERAL }
                analysisScreen(
                    dreamId,
                    analysisType,
                    NavigationCallbacks(navController, 0),
                    NavigationCallbacks(navController, 1),
                    stateHolder,
                    DestinationNavigator(navController, 1),
                    null,
                    scaffoldState,
                    composer,
                    16777216
                )
            }
            1 -> {
                val dreamId = backStack.a()?.getString("dreamId") ?: ""
                // This route carries the analysis type under the tab key, which matches the
                // dream_details/<id>?tab=GENERAL links that DestinationNavigator builds.
                val typeStr = backStack.a()?.getString("tab") ?: "GENERAL"
                val analysisType = try { AnalysisType.valueOf(typeStr) } catch (e: Exception) { AnalysisType.GENERAL }
                dreamDetailsScreen(
                    dreamId,
                    analysisType,
                    NavigationCallbacks(navController, 3),
                    DestinationNavigator(navController, 3),
                    NavigationCallbacks(navController, 4),
                    stateHolder,
                    DestinationNavigator(navController, 4),
                    NavigationCallbacks(navController, 5),
                    null,
                    scaffoldState,
                    composer,
                    1073741824
                )
            }
            // Callbacks 6 to 12, in order: call navController.l(), open trends, open onboarding
            // with FormAction(21), open onboarding with FormAction(20), then open paywall,
            // notification_inbox and notification_settings.
            2 -> destinationScreen(
                NavigationCallbacks(navController, 6),
                NavigationCallbacks(navController, 7),
                NavigationCallbacks(navController, 8),
                NavigationCallbacks(navController, 9),
                stateHolder,
                NavigationCallbacks(navController, 10),
                NavigationCallbacks(navController, 11),
                NavigationCallbacks(navController, 12),
                scaffoldState,
                null,
                composer,
                134217728
            )
            3 -> optionsScreen(
                Theme(navController, 6),
                Theme(navController, 7),
                stateHolder,
                Theme(navController, 8),
                Theme(navController, 9),
                null,
                null,
                scaffoldState,
                composer,
                16777216
            )
            else -> syteDexScreen(
                SyteDexLambda(navController, 7),
                Theme(navController, 10),
                stateHolder,
                DestinationNavigator(navController, 6),
                null,
                scaffoldState,
                composer,
                262144
            )
        }
    }
}
