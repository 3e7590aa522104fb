package com.galveren.app.core.data.model

/**
 * A new constant must be added to both when expressions in ReleaseConfig, or they stop compiling.
 */
enum class ReleaseMode {
    /**
     * No paywall, no free-tier dream limit.
     */
    VIP,

    /**
     * Paywall enforced, free tier limited to one dream.
     */
    DEFAULT,

    /**
     * No paywall, no free-tier dream limit.
     */
    BETA_TESTER
}
