package viewmodel

/**
 * What LanguageSelection's confirmation hands the chosen code to: ActionDispatcher kind 6 calls
 * it as a (String) -> Unit (onboarding passes its language change).
 */
typealias AppViewModel = (String) -> Unit
