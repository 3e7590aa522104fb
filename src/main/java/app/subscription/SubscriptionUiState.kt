/*
 * Immutable screen state covering subscription, products, beta trial, feedback rewards and restore
 * progress. Callers never mutate it. Each change replaces it with a copy, as the beta-trial
 * activator and the trial activation checker do through _uiState.update.
 */
package app.subscription

import com.galveren.app.core.billing.ProductInfo
import com.galveren.app.core.data.model.SubscriptionInfo

/**
 * Every field has a default, so SubscriptionUiState() is the initial state. In it nothing is
 * loading, the product list is empty, there is no error or message, every flag is false, the
 * counts are zero and subscriptionInfo is a default SubscriptionInfo.
 */
data class SubscriptionUiState(
    val subscriptionInfo: SubscriptionInfo = SubscriptionInfo(),
    val isLoading: Boolean = false,
    val products: List<ProductInfo> = emptyList(),
    val error: String? = null,
    val showSuccessDialog: Boolean = false,
    val showFreeTrialWelcomeDialog: Boolean = false,
    val singleAnalysisCredits: Int = 0,
    val betaTrialActive: Boolean = false,
    val betaTrialExpired: Boolean = false,
    val betaTrialRemainingDays: Int = 0,
    val betaSurveyCompleted: Boolean = false,
    val betaRatingStarted: Boolean = false,
    val feedbackRatingStarted: Boolean = false,
    val feedbackSurveyCompleted: Boolean = false,
    val feedbackRewardActive: Boolean = false,
    val feedbackRewardRemainingDays: Int = 0,
    val feedbackRewardClaimed: Boolean = false,
    val isRestoring: Boolean = false,
    val restoreMessage: String? = null,
    val feedbackOfferDismissed: Boolean = false,
    val hasFeedback: Boolean = false,
    val isProductAvailable: Boolean = false,
    val canPurchase: Boolean = false,
    val isBetaTrial: Boolean = false,
    val hasFeedbackPremium: Boolean = false,
    /** A beta-trial extension is running. */
    val isProcessing: Boolean = false,
)
