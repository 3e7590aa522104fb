package com.galveren.app.core.repository

import android.app.Activity
import app.http.HttpClient
import com.galveren.app.core.billing.BillingProvider
import com.galveren.app.core.billing.ProductInfo
import com.galveren.app.core.billing.PurchaseResult
import com.galveren.app.core.data.model.SubscriptionInfo
import com.galveren.app.core.data.model.SubscriptionStatus
import com.galveren.app.core.util.AuthTokenStore
import com.galveren.app.core.util.UserPrefsRepository
import com.google.gson.Gson
import kotlinx.coroutines.flow.Flow
import java.time.LocalDate

/**
 * Subscription state of this install: products and purchases go through the billing service, the
 * state (status, plan, credits, free-trial and unlocked dreams, trial dates) lives in user_prefs.
 */
class SubscriptionRepository(
    private val billingProvider: BillingProvider,
    private val httpClient: HttpClient,
    private val gson: Gson,
    private val userPrefs: UserPrefsRepository,
    private val authTokenStore: AuthTokenStore,
) {
    /** Outcome of each purchase flow, as the billing service reports it. */
    val purchaseEvents: Flow<PurchaseResult> get() = billingProvider.purchaseUpdates

    suspend fun getLocalSubscriptionInfo(): SubscriptionInfo = userPrefs.getSubscriptionInfo()

    /** The stored state; the billing service is asked again only on verify. */
    suspend fun fetchSubscriptionStatus(): Result<SubscriptionInfo> = try {
        Result.Success(userPrefs.getSubscriptionInfo())
    } catch (e: Exception) {
        Result.Error(e, e.message)
    }

    suspend fun loadProducts(): Result<List<ProductInfo>> = try {
        Result.Success(billingProvider.queryProducts())
    } catch (e: Exception) {
        Result.Error(e, e.message)
    }

    /** Starts the billing flow; its outcome arrives on [purchaseEvents]. No product, no flow. */
    fun launchPurchase(activity: Activity, productId: String?, offerToken: String?) {
        billingProvider.launchPurchase(activity, productId ?: return, offerToken)
    }

    /**
     * Asks the billing service whether the token is a paid purchase of the product; only then is it
     * booked: a single analysis adds one credit, a plan makes the status PREMIUM on that plan.
     */
    suspend fun verifyPurchase(purchaseToken: String, productId: String): Result<SubscriptionInfo> {
        return try {
            if (!billingProvider.verifyPurchase(purchaseToken, productId)) {
                return Result.Error(IllegalStateException("purchase not verified"), "Kauf nicht bestätigt")
            }
            val info = userPrefs.getSubscriptionInfo()
            val updated = if (productId == SINGLE_ANALYSIS) {
                info.copy(singleAnalysisCredits = info.singleAnalysisCredits + 1)
            } else {
                userPrefs.savePlayPurchaseToken(purchaseToken)
                info.copy(
                    status = SubscriptionStatus.PREMIUM,
                    plan = if (productId == PREMIUM_YEARLY) "yearly" else "monthly",
                    autoRenewing = true,
                )
            }
            userPrefs.saveSubscriptionInfo(updated)
            Result.Success(updated)
        } catch (e: Exception) {
            Result.Error(e, e.message)
        }
    }

    suspend fun acknowledgePurchase(purchaseToken: String, consumable: Boolean) {
        billingProvider.acknowledgePurchase(purchaseToken, consumable)
    }

    /** "free_trial" takes one of the free-tier slots, "credit" unlocks the dream for one credit. */
    suspend fun recordDreamAccess(dreamId: String, source: String?) {
        when (source) {
            "free_trial" -> userPrefs.addFreeTrialDream(dreamId)
            "credit" -> userPrefs.unlockDreamWithCredit(dreamId)
        }
    }

    /** Beta testers: the trial starts once, on the day onboarding ends. */
    suspend fun registerTrialAfterOnboarding() {
        userPrefs.startBetaTrial(LocalDate.now().toString())
    }

    /** "activate" starts the beta trial (once); "extend" grants the beta reward from today. */
    suspend fun activateBetaTrial(action: String): Result<Unit> = try {
        if (action == "extend") userPrefs.setBetaRewardGrantedDate(LocalDate.now().toString())
        else userPrefs.startBetaTrial(LocalDate.now().toString())
        Result.Success(Unit)
    } catch (e: Exception) {
        Result.Error(e, e.message)
    }

    suspend fun claimFeedbackReward() {
        userPrefs.markFeedbackRewardClaimed()
    }

    private companion object {
        const val SINGLE_ANALYSIS = "galveren_single_analysis"
        const val PREMIUM_YEARLY = "galveren_premium_yearly"
    }
}
