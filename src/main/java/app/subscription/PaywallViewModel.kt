package app.subscription

import android.app.Activity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.galveren.app.core.billing.PurchaseResult
import com.galveren.app.core.data.model.ReleaseConfig
import com.galveren.app.core.data.model.ReleaseMode
import com.galveren.app.core.data.model.SubscriptionStatus
import com.galveren.app.core.repository.SubscriptionRepository
import com.galveren.app.core.util.UserPrefsRepository
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import premium.BetaTrialManager
import premium.FeedbackRewardManager

class PaywallViewModel(
    internal val subscriptionRepository: SubscriptionRepository,
    private val userPreferencesManager: UserPrefsRepository,
    val betaTrialManager: BetaTrialManager,
    val feedbackRewardManager: FeedbackRewardManager
) : ViewModel() {

    internal val _uiState = MutableStateFlow(PaywallUiState())
    val uiStateFlow: StateFlow<PaywallUiState> = _uiState.asStateFlow()

    init {
        viewModelScope.launch {
            subscriptionRepository.fetchSubscriptionStatus()
                .onSuccess { info ->
                    val finalInfo = if (ReleaseConfig.mode == ReleaseMode.DEFAULT && feedbackRewardManager.isRewardActive()) {
                        info.copy(status = SubscriptionStatus.PREMIUM)
                    } else info
                    _uiState.update { it.copy(subscriptionInfo = finalInfo, singleAnalysisCredits = finalInfo.singleAnalysisCredits) }
                }
        }
        viewModelScope.launch {
            subscriptionRepository.purchaseEvents.collect { result ->
                when (result) {
                    is PurchaseResult.Success -> {
                        viewModelScope.launch { verifyPurchaseWithRetry(result) }
                    }
                    is PurchaseResult.Error -> {
                        _uiState.update { it.copy(isPurchasing = false, errorMessage = result.message) }
                    }
                    PurchaseResult.Cancelled -> {
                        _uiState.update { it.copy(isPurchasing = false) }
                    }
                    PurchaseResult.Pending -> {
                        _uiState.update { it.copy(isPurchasing = false, errorMessage = "Zahlung wird verarbeitet…") }
                    }
                }
            }
        }
        viewModelScope.launch {
            subscriptionRepository.loadProducts()
                .onSuccess { products ->
                    _uiState.update { it.copy(subscriptionProducts = products) }
                }
        }
        if (ReleaseConfig.mode == ReleaseMode.BETA_TESTER) startBetaTrial()
        if (ReleaseConfig.mode == ReleaseMode.DEFAULT) {
            viewModelScope.launch {
                _uiState.update {
                    it.copy(
                        feedbackOfferDismissed = userPreferencesManager.userPreferencesFlow.first().feedbackOfferDismissed,
                        feedbackRewardClaimed = userPreferencesManager.userPreferencesFlow.first().feedbackRewardClaimed
                    )
                }
            }
        }
    }

    fun startBetaTrial() {
        viewModelScope.launch {
            subscriptionRepository.registerTrialAfterOnboarding()
        }
    }

    fun purchase(activity: Activity, productId: String?, subscriptionOfferToken: String?) {
        _uiState.update { it.copy(isPurchasing = true, errorMessage = null) }
        subscriptionRepository.launchPurchase(activity, productId, subscriptionOfferToken)
    }

    fun recordDreamAccess(dreamId: String, source: String?) {
        viewModelScope.launch {
            subscriptionRepository.recordDreamAccess(dreamId, source)
            viewModelScope.launch {
                subscriptionRepository.fetchSubscriptionStatus()
                    .onSuccess { info ->
                        val finalInfo = if (ReleaseConfig.mode == ReleaseMode.DEFAULT && feedbackRewardManager.isRewardActive()) {
                            info.copy(status = SubscriptionStatus.PREMIUM)
                        } else info
                        _uiState.update { it.copy(subscriptionInfo = finalInfo, singleAnalysisCredits = finalInfo.singleAnalysisCredits) }
                    }
            }
            if (ReleaseConfig.mode == ReleaseMode.BETA_TESTER) startBetaTrial()
        }
    }

    /**
     * Decides whether content may be opened; in the default mode both feedback flags are read
     * before choosing between the feedback offer and the paywall.
     */
    suspend fun checkAccess(): AccessDecision {
        return when {
            _uiState.value.subscriptionInfo.isActive -> AccessDecision.ALLOW
            ReleaseConfig.mode == ReleaseMode.BETA_TESTER ->
                if (betaTrialManager.isTrialActive()) AccessDecision.ALLOW else AccessDecision.SHOW_PAYWALL
            ReleaseConfig.mode == ReleaseMode.DEFAULT ->
                when {
                    feedbackRewardManager.isRewardActive() -> AccessDecision.ALLOW
                    !feedbackRewardManager.userPreferences.feedbackOfferDismissedFlow.first() or
                            !feedbackRewardManager.userPreferences.feedbackRewardClaimedFlow.first() -> AccessDecision.SHOW_FEEDBACK_OFFER
                    else -> AccessDecision.SHOW_PAYWALL
                }
            else -> AccessDecision.SHOW_PAYWALL
        }
    }

}
