package app.billing

/**
 * The trial manager under the name the DI factory (app/di2/ModuleDefinitions id 27) gives the third
 * argument of SubscriptionViewModel, whose own code names it premium.BetaTrialManager.
 */
typealias PlanCatalog = premium.BetaTrialManager
