/*
 * Implements four one-argument callbacks selected by kind, keeping what each captures in five
 * untyped slots whose meaning changes per kind. Kind 0 gates an analysis tab change on the
 * subscription state, and kind 1 sets a legal document title and text according to what W0.g_2.c
 * returns for the privacy and terms tags. Kind 2 registers every app route with its content
 * object, and other kinds return the result of app.payments2.F_2 built from values fetched from a
 * j7.a_2 component. The secondary constructors fix the slot order that invoke casts back.
 */
package app.ui.analysis

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import app.analysis.ActionDispatcher
import app.billing.BillingManager
import app.subscription.SubscriptionUiState
import app.feedback.FeedbackOfferContent
import app.navigation.BetaTrialExpiredContent
import app.navigation.BillingRouteContent
import app.navigation.DispatcherRouteContent
import app.navigation.NavControllerRouteContent
import app.subscription.SubscriptionViewModel
import com.galveren.app.core.data.model.AnalysisType
import com.galveren.app.core.util.AppLocale
import com.galveren.app.core.util.LegalContentLoader
import common.NavArgumentConfig

/**
 * Multi-purpose lambda: analysis tab selection (kind 0), legal link clicks (kind 1),
 * the NavHost graph (kind 2) and a view model initializer (other kinds).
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
     * Fixes kind 2: navController goes to navArg, dispatcher to callback, billingManager to
     * titleState, feedbackState to flowState and viewModel to choice.
     */
    constructor(
        navController: Q2.D_2,
        dispatcher: ActionDispatcher,
        billingManager: BillingManager,
        viewModel: SubscriptionViewModel,
        feedbackState: MutableState<*>,
    ) : this(2, navController, dispatcher, billingManager, feedbackState, viewModel)

    /**
     * Fixes kind 1: privacyTitle goes to navArg, text to callback, termsTitle to titleState,
     * openDocTitle to flowState and docContent to choice.
     */
    constructor(
        text: W0.g_2,
        privacyTitle: String,
        openDocTitle: MutableState<String>,
        docContent: MutableState<String>,
        termsTitle: String,
    ) : this(1, privacyTitle, text, termsTitle, openDocTitle, docContent)

    /**
     * Used for kind 0 and the initializer kind; function lands in titleState, so for kind 0 it
     * must accept a String.
     */
    constructor(
        first: Any?,
        second: Any?,
        function: Function1<*, *>,
        third: Any?,
        fourth: Any?,
        kind: Int,
    ) : this(kind, first, second, function, third, fourth)

    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?): Any? = when (kind) {
        0 -> {
            // Analysis tab selection
            val showOverview = p1 as AnalysisType
            val lang = navArg as String
            val showFilterSheet = flowState as State<*>
            val activeTab = choice as MutableState<AnalysisType>
            val showFilterSheet3 = callback as () -> Any?
            val isLoading = titleState as (String) -> Any?
            val isQuotaExceeded = (showFilterSheet.value as SubscriptionUiState)
            // Access is checked first for every type, and without it only the function in callback
            // runs. With access, VISION calls the titleState function with lang and leaves
            // activeTab unchanged, while any other type becomes the active tab.
            if (showOverview == AnalysisType.VISION) {
                if (!isQuotaExceeded.subscriptionInfo.hasAccessForDream(lang)) {
                    showFilterSheet3.invoke()
                } else {
                    isLoading.invoke(lang)
                }
            } else {
                if (!isQuotaExceeded.subscriptionInfo.hasAccessForDream(lang)) {
                    showFilterSheet3.invoke()
                } else {
                    activeTab.value = showOverview
                }
            }
            Unit
        }
        1 -> {
            // Legal link click at the given text offset
            val index = p1 as Int
            val filteredResults = callback as W0.g_2
            val privacyTitle = navArg as String
            val openDocTitle = flowState as MutableState<String>
            val currentEmotion = choice as MutableState<String>
            val termsTitle = titleState as String
            // Both lookups use index as both bounds; if both return a non-null first element, the
            // terms values are written last and win.
            val list = filteredResults.c(index, index, "privacy")
            if (list.firstOrNull() != null) {
                openDocTitle.value = privacyTitle
                // The document text is loaded for AppLocale.current() at click time, so each click
                // uses the locale current at that moment.
                currentEmotion.value = LegalContentLoader.getPrivacyPolicy(AppLocale.current())
            }
            val list2 = filteredResults.c(index, index, "terms")
            if (list2.firstOrNull() != null) {
                openDocTitle.value = termsTitle
                currentEmotion.value = LegalContentLoader.getTermsOfService(AppLocale.current())
            }
            Unit
        }
        2 -> {
            // NavHost graph
            val navHostController = p1 as Q2.B_2
            val navController = navArg as Q2.D_2
            val dispatcher = callback as ActionDispatcher
            val viewModel = choice as SubscriptionViewModel
            val showFilterSheet = titleState as BillingManager
            val showFilterSheet2 = flowState as MutableState<*>
            // Each route is passed to J4.e_2.t with its route string, an optional argument list
            // and content wrapped by i0.b_2. The NavControllerRouteContent entries differ only in
            // route and index, and each of those nine routes has its own index from 0 to 8.
            J4.e_2.t(navHostController, "startup", null, i0.b_2(true, 1995996427, NavControllerRouteContent(navController, 3)), 126)
            J4.e_2.t(navHostController, "login", null, i0.b_2(true, 1708802498, NavControllerRouteContent(navController, 5)), 126)
            J4.e_2.t(navHostController, "onboarding", null, i0.b_2(true, 1595192003, NavControllerRouteContent(navController, 6)), 126)
            J4.e_2.t(navHostController, "home", null, i0.b_2(true, 1481581508, NavControllerRouteContent(navController, 7)), 126)
            J4.e_2.t(navHostController, "aether", null, i0.b_2(true, 1367971013, NavControllerRouteContent(navController, 8)), 126)
            // DispatcherRouteContent gets indices 0 to 4 across analysis, dream_details, profile,
            // trends and dream_editor, all sharing the dispatcher, billing manager and
            // navController.
            J4.e_2.t(
                navHostController,
                "trends",
                null,
                i0.b_2(true, 1254360518, DispatcherRouteContent(dispatcher, showFilterSheet, navController, 3)),
                126,
            )
            J4.e_2.t(
                navHostController,
                "dream_editor",
                null,
                i0.b_2(true, 1140750023, DispatcherRouteContent(dispatcher, showFilterSheet, navController, 4)),
                126,
            )
            // The argument names match the {dreamId} and {type} placeholders in the route; routes
            // with an argument list pass 124 as the last value and all others pass 126.
            J4.e_2.t(
                navHostController,
                "analysis/{dreamId}?type={type}",
                listOf(
                    Q2.f_2.g("dreamId", NavArgumentConfig(15)),
                    Q2.f_2.g("type", NavArgumentConfig(16)),
                ),
                i0.b_2(true, 1027139528, DispatcherRouteContent(dispatcher, showFilterSheet, navController, 0)),
                124,
            )
            // history is the only route built with DispatcherNavContent, which gets the dispatcher
            // and navController but not the billing manager.
            J4.e_2.t(
                navHostController,
                "history",
                null,
                i0.b_2(true, 913529033, DispatcherNavContent(1, dispatcher, navController)),
                126,
            )
            J4.e_2.t(
                navHostController,
                "dream_details/{dreamId}?tab={tab}",
                listOf(
                    Q2.f_2.g("dreamId", NavArgumentConfig(7)),
                    Q2.f_2.g("tab", NavArgumentConfig(8)),
                ),
                i0.b_2(true, 799918538, DispatcherRouteContent(dispatcher, showFilterSheet, navController, 1)),
                124,
            )
            J4.e_2.t(
                navHostController,
                "profile",
                null,
                i0.b_2(true, -1114217704, DispatcherRouteContent(dispatcher, showFilterSheet, navController, 2)),
                126,
            )
            J4.e_2.t(navHostController, "notification_settings", null, i0.b_2(true, -1227828199, NavControllerRouteContent(navController, 0)), 126)
            J4.e_2.t(navHostController, "notification_inbox", null, i0.b_2(true, -1341438694, NavControllerRouteContent(navController, 1)), 126)
            J4.e_2.t(navHostController, "vision_album", null, i0.b_2(true, -1455049189, NavControllerRouteContent(navController, 2)), 126)
            J4.e_2.t(
                navHostController,
                "vision/{dreamId}",
                listOf(Q2.f_2.g("dreamId", NavArgumentConfig(9))),
                i0.b_2(true, -1568659684, NavControllerRouteContent(navController, 4)),
                124,
            )
            // paywall and feedback_flow share BillingRouteContent with indices 0 and 1.
            J4.e_2.t(
                navHostController,
                "paywall",
                null,
                i0.b_2(true, -1682270179, BillingRouteContent(showFilterSheet, navController, 0)),
                126,
            )
            // beta_trial_expired and feedback_offer both receive the subscription view model and
            // the feedbackState held in flowState.
            J4.e_2.t(
                navHostController,
                "beta_trial_expired",
                null,
                i0.b_2(true, -1795880674, BetaTrialExpiredContent(viewModel, showFilterSheet, navController, showFilterSheet2)),
                126,
            )
            J4.e_2.t(
                navHostController,
                "feedback_offer",
                null,
                i0.b_2(true, -1909491169, FeedbackOfferContent(viewModel, showFilterSheet2, navController)),
                126,
            )
            J4.e_2.t(
                navHostController,
                "feedback_flow",
                null,
                i0.b_2(true, -2023101664, BillingRouteContent(showFilterSheet, navController, 1)),
                126,
            )
            Unit
        }
        else -> {
            // View model initializer
            val component = navArg as j7.a_2
            // Each dependency is fetched with get() and cast to a fixed type; a value of another
            // type throws ClassCastException here.
            val coordinator = component.x.get() as e7.r_2
            val handlerFactory = component.y.get() as h7.a_2
            val confirmationHandler = (component.N.get() as d7.x_2).r
            // handler combines the a and b values of handlerFactory with the r value of the d7.x_2
            // dependency.
            val handler = A.c_2(handlerFactory.a, handlerFactory.b, confirmationHandler)
            val service = component.n.get() as I6.d_2
            // The result of app.payments2.F_2 is returned from invoke; the three remaining slots
            // are passed on as Function1 values.
            app.payments2.F_2(
                component.a,
                callback as k7.b_2,
                coordinator,
                handler,
                service,
                titleState as Function1<*, *>,
                flowState as Function1<*, *>,
                choice as Function1<*, *>,
            )
        }
    }
}
