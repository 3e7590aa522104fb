/*
 * Builds the app's navigation graph. NavHostLambda is a Function1 whose public constructor fixes
 * kind 2 and stores the nav controller, dispatcher, subscription view model, subscription state
 * and AppContext in generically named fields. When called, invoke casts those fields back and
 * passes nineteen route strings in a fixed order to J4.e_2.t, each paired with content built from
 * a route builder of app/navigation. The three routes with placeholders also get argument lambdas
 * made from FormAction. The field order set in the constructor and the casts in invoke must match
 * each other.
 */
package app.ui.analysis

import androidx.compose.runtime.State
import androidx.navigation.NavArgumentBuilder
import app.analysis.ActionDispatcher
import app.common.FormAction
import app.core.AppContext
import app.feedback.FeedbackOfferContent
import app.navigation.AuthRouteBuilder
import app.navigation.BetaTrialExpiredContent
import app.navigation.ComposableRouteBuilder
import app.navigation.DispatcherNavContent
import app.navigation.ScreenRouteBuilder
import app.subscription.SubscriptionUiState
import app.subscription.SubscriptionViewModel

/**
 * The NavHost graph: kind 2 of the R8-merged NavHostLambda (app/ui/analysis/NavHostLambda.kt, left
 * out for its payment-sheet kind; its kinds 0 and 1 have no caller). The graph's route contents are
 * the route builders of app/navigation; the argument lambdas are FormAction's string arguments.
 * NavigationScreen builds it with the subscription view model, the AppContext and the
 * subscription state, in that order.
 */
internal class NavHostLambda private constructor(
    private val kind: Int,
    private val navArg: Any?,
    private val callback: Any?,
    private val titleState: Any?,
    private val flowState: Any?,
    private val choice: Any?,
) : Function1<Any?, Any?> {

    /**
     * The fields are filled positionally: navArg gets the nav controller, callback the dispatcher,
     * titleState the view model, flowState the UI state and choice the AppContext. invoke casts
     * each field back to exactly these types, so reordering either side throws a
     * ClassCastException when the graph is built.
     */
    constructor(
        navController: Q2.D_2,
        dispatcher: ActionDispatcher,
        viewModel: SubscriptionViewModel,
        appContext: AppContext,
        uiState: State<SubscriptionUiState>,
    ) : this(2, navController, dispatcher, viewModel, uiState, appContext)

    /**
     * Wraps FormAction(kind) as a NavArgumentBuilder receiver lambda. The number is passed through
     * unchanged: 15 and 16 for the analysis route, 7 and 8 for dream_details, 9 for vision.
     */
    @Suppress("UNCHECKED_CAST")
    private fun argument(kind: Int) = FormAction(kind) as NavArgumentBuilder.() -> Unit

    /**
     * Only kind 2 builds anything; any other kind returns Unit without passing on a single route.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?): Any? = when (kind) {
        2 -> {
            // NavHost graph
            val navHostController = p1 as Q2.B_2
            // These casts undo the constructor's field mapping. showFilterSheet holds the
            // SubscriptionViewModel and showFilterSheet2 holds the State<SubscriptionUiState>.
            val navController = navArg as Q2.D_2
            val dispatcher = callback as ActionDispatcher
            val appContext = choice as AppContext
            val showFilterSheet = titleState as SubscriptionViewModel
            val showFilterSheet2 = flowState as State<SubscriptionUiState>
            // Five plain routes share ScreenRouteBuilder over the nav controller alone; only the
            // trailing number differs between them (startup 3, login 5, onboarding 6, home 7,
            // aether 8).
            J4.e_2.t(navHostController, "startup", null, i0.b_2(true, 1995996427, ScreenRouteBuilder(navController, 3)), 126)
            J4.e_2.t(navHostController, "login", null, i0.b_2(true, 1708802498, ScreenRouteBuilder(navController, 5)), 126)
            J4.e_2.t(navHostController, "onboarding", null, i0.b_2(true, 1595192003, ScreenRouteBuilder(navController, 6)), 126)
            J4.e_2.t(navHostController, "home", null, i0.b_2(true, 1481581508, ScreenRouteBuilder(navController, 7)), 126)
            J4.e_2.t(navHostController, "aether", null, i0.b_2(true, 1367971013, ScreenRouteBuilder(navController, 8)), 126)
            // trends, dream_editor, analysis, dream_details and profile use ComposableRouteBuilder
            // with the dispatcher, the view model and the nav controller, told apart by the
            // numbers 3, 4, 0, 1 and 2.
            J4.e_2.t(
                navHostController,
                "trends",
                null,
                i0.b_2(true, 1254360518, ComposableRouteBuilder(dispatcher, showFilterSheet, navController, 3)),
                126,
            )
            J4.e_2.t(
                navHostController,
                "dream_editor",
                null,
                i0.b_2(true, 1140750023, ComposableRouteBuilder(dispatcher, showFilterSheet, navController, 4)),
                126,
            )
            // dreamId is a path segment and type a query parameter. The names given with the
            // argument lambdas must match the placeholders in the template, in spelling.
            J4.e_2.t(
                navHostController,
                "analysis/{dreamId}?type={type}",
                listOf(
                    Q2.f_2.g("dreamId", argument(15)),
                    Q2.f_2.g("type", argument(16)),
                ),
                i0.b_2(true, 1027139528, ComposableRouteBuilder(dispatcher, showFilterSheet, navController, 0)),
                124,
            )
            // history is the only route built with DispatcherNavContent; it takes the dispatcher
            // and nav controller but not the view model.
            J4.e_2.t(
                navHostController,
                "history",
                null,
                i0.b_2(true, 913529033, DispatcherNavContent(1, dispatcher, navController)),
                126,
            )
            // Same form as the analysis route, with tab in place of type as the query parameter.
            J4.e_2.t(
                navHostController,
                "dream_details/{dreamId}?tab={tab}",
                listOf(
                    Q2.f_2.g("dreamId", argument(7)),
                    Q2.f_2.g("tab", argument(8)),
                ),
                i0.b_2(true, 799918538, ComposableRouteBuilder(dispatcher, showFilterSheet, navController, 1)),
                124,
            )
            J4.e_2.t(
                navHostController,
                "profile",
                null,
                i0.b_2(true, -1114217704, ComposableRouteBuilder(dispatcher, showFilterSheet, navController, 2)),
                126,
            )
            // Three more plain ScreenRouteBuilder routes, numbered 0, 1 and 2.
            J4.e_2.t(navHostController, "notification_settings", null, i0.b_2(true, -1227828199, ScreenRouteBuilder(navController, 0)), 126)
            J4.e_2.t(navHostController, "notification_inbox", null, i0.b_2(true, -1341438694, ScreenRouteBuilder(navController, 1)), 126)
            J4.e_2.t(navHostController, "vision_album", null, i0.b_2(true, -1455049189, ScreenRouteBuilder(navController, 2)), 126)
            // A single path argument, dreamId, built from FormAction(9); its content is
            // ScreenRouteBuilder number 4.
            J4.e_2.t(
                navHostController,
                "vision/{dreamId}",
                listOf(Q2.f_2.g("dreamId", argument(9))),
                i0.b_2(true, -1568659684, ScreenRouteBuilder(navController, 4)),
                124,
            )
            // paywall and feedback_flow share AuthRouteBuilder over the view model and nav
            // controller, numbered 0 and 1.
            J4.e_2.t(
                navHostController,
                "paywall",
                null,
                i0.b_2(true, -1682270179, AuthRouteBuilder(showFilterSheet, navController, 0)),
                126,
            )
            // beta_trial_expired is the only route whose content gets both the view model and the
            // subscription state, plus the AppContext.
            J4.e_2.t(
                navHostController,
                "beta_trial_expired",
                null,
                i0.b_2(true, -1795880674, BetaTrialExpiredContent(appContext, showFilterSheet, navController, showFilterSheet2)),
                126,
            )
            // feedback_offer gets the AppContext and the subscription state but not the view
            // model.
            J4.e_2.t(
                navHostController,
                "feedback_offer",
                null,
                i0.b_2(true, -1909491169, FeedbackOfferContent(appContext, showFilterSheet2, navController)),
                126,
            )
            J4.e_2.t(
                navHostController,
                "feedback_flow",
                null,
                i0.b_2(true, -2023101664, AuthRouteBuilder(showFilterSheet, navController, 1)),
                126,
            )
            // The graph-building call must return something as a Function1, so kind 2 ends with
            // Unit as well.
            Unit
        }
        else -> Unit
    }
}
