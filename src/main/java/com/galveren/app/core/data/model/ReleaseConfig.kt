package com.galveren.app.core.data.model

/**
 * Central release flags — controls paywall and free-tier limits.
 */
object ReleaseConfig {

    /**
     * Active release mode.
     */
    val mode: ReleaseMode = ReleaseMode.DEFAULT

    /**
     * Whether the VIP paywall is enforced.
     * VIP mode always returns false.
     */
    val isPaywallEnabled: Boolean get() = when (mode) {
        // VIP and BETA_TESTER both skip the paywall, so only DEFAULT enforces it.
        ReleaseMode.VIP         -> false
        ReleaseMode.DEFAULT     -> true
        ReleaseMode.BETA_TESTER -> false
    }

    /**
     * Free-tier dream analysis limit.
     * VIP: unlimited. DEFAULT: 1. BETA: unlimited.
     */
    val freeTierDreamLimit: Int get() = when (mode) {
        // Int.MAX_VALUE serves as "unlimited", so a count compared against it never reaches the
        // limit.
        ReleaseMode.VIP         -> Int.MAX_VALUE
        ReleaseMode.DEFAULT     -> 1
        ReleaseMode.BETA_TESTER -> Int.MAX_VALUE
    }

    /**
     * Trial length in days for beta testers.
     */
    const val BETA_TRIAL_DAYS = 30

    /**
     * Reward length in days for beta testers.
     */
    const val BETA_REWARD_DAYS = 30
}
