package app.subscription

import com.galveren.app.core.billing.ProductInfo
import com.galveren.app.core.data.model.SubscriptionInfo

/**
 * Immutable snapshot of the subscription screen; changes are made by copying with new values.
 */
data class SubscriptionUiState(
    val subscriptionInfo: SubscriptionInfo,
    val isLoading: Boolean,
    val products: List<ProductInfo>,
    val error: String?,
    val showSuccessDialog: Boolean,
    val showFreeTrialWelcomeDialog: Boolean,
    val singleAnalysisCredits: Int,
    val betaTrialActive: Boolean,
    val betaTrialExpired: Boolean,
    val betaTrialRemainingDays: Int,
    val betaSurveyCompleted: Boolean,
    val betaRatingStarted: Boolean,
    val feedbackRatingStarted: Boolean,
    val feedbackSurveyCompleted: Boolean,
    val feedbackRewardActive: Boolean,
    val feedbackRewardRemainingDays: Int,
    val feedbackRewardClaimed: Boolean,
    val isRestoring: Boolean,
    val restoreMessage: ViewModelLaunchBlock?,
)
