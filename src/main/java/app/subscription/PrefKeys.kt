/*
 * Declares DataStore boolean keys for two flags, plus an alias for SubscriptionViewModel.
 */
package app.subscription

import androidx.datastore.preferences.core.booleanPreferencesKey

/** Keys of the "user_prefs" store that the trial and reward refreshers write themselves. */
object PrefKeys {
    /** Read back by UserPrefsRepository.betaTrialWasActive. */
    val BETA_TRIAL_ACTIVATED = booleanPreferencesKey("beta_trial_activated")
    /**
     * Like any Preferences key, it reads as null until first written, so readers choose their own
     * default.
     */
    val FEEDBACK_REWARDED = booleanPreferencesKey("feedback_rewarded")
}

/** SubscriptionViewModel under the name that the paywall's own files give it. */
typealias PaywallViewModel = SubscriptionViewModel
