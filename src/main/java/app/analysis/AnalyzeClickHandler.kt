package app.analysis

/**
 * The analyse button of the analysis screen: SubscriptionGateAction's kind 0 (its constructor with
 * the dream id, fallback, both view models and the two states), under the name the screen uses.
 */
typealias AnalyzeClickHandler = SubscriptionGateAction
