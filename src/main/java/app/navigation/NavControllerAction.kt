package app.navigation

/**
 * The beta-trial-expired screen's "later": NavigationCallbacks' scenario 23 (the dream editor, with
 * "beta_trial_expired" popped so that back does not return to it), under the name the screen uses.
 */
typealias NavControllerAction = NavigationCallbacks
