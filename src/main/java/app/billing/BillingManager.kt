package app.billing

/**
 * The subscription view model under the name the route graph (NavHostLambda kind 2) gives it: the
 * paywall and feedback-flow routes (BillingRouteContent) get it as their billing state.
 */
typealias BillingManager = app.subscription.SubscriptionViewModel
