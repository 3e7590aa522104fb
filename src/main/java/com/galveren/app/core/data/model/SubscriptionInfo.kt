/*
 * Stores subscription status, credits, dream-id lists and purchase history, and derives access
 * flags from them together with ReleaseConfig settings.
 */
package com.galveren.app.core.data.model

data class SubscriptionInfo(
    val status: SubscriptionStatus = SubscriptionStatus.FREE,
    val plan: String? = null,
    val periodEndsAt: String? = null,
    val autoRenewing: Boolean = false,
    val singleAnalysisCredits: Int = 0,
    val freeTrialDreamIds: List<String> = emptyList(),
    val unlockedDreamIds: List<String> = emptyList(),
    val subscriptionCreatedAt: String? = null,
    val creditsCreatedAt: String? = null,
    val purchaseHistory: List<PurchaseHistoryEntry> = emptyList()
) {
    val isActive: Boolean get() = status == SubscriptionStatus.PREMIUM
    /**
     * VIP release mode grants unlock whatever the status is.
     */
    val isUnlocked: Boolean get() = isActive || ReleaseConfig.mode == ReleaseMode.VIP
    val hasAnalysisCredit: Boolean get() = isUnlocked || singleAnalysisCredits > 0 || isInFreeTier
    val subscriptionTierForApi: String get() = "premium"

    /**
     * Example: with a limit of 3 and two trial dream ids, a non-premium user is still in the free
     * tier.
     */
    val isInFreeTier: Boolean get() = !isActive && freeTrialDreamIds.size < ReleaseConfig.freeTierDreamLimit

    fun hasAccessForDream(dreamId: String): Boolean {
        // Any one condition is enough, and the limit check admits new dreams while trial slots
        // remain.
        return isUnlocked ||
                freeTrialDreamIds.contains(dreamId) ||
                unlockedDreamIds.contains(dreamId) ||
                freeTrialDreamIds.size < ReleaseConfig.freeTierDreamLimit ||
                singleAnalysisCredits > 0
    }
}
