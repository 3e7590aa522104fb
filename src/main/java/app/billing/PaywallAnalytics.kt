package app.billing

/**
 * The feedback-reward manager under the name the DI factory (app/di2/ModuleDefinitions id 27) gives
 * the fourth argument of SubscriptionViewModel, whose own code names it premium.FeedbackRewardManager.
 */
typealias PaywallAnalytics = premium.FeedbackRewardManager
