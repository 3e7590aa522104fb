/*
 * Holds the paywall screen's state in one state flow and feeds it from the subscription
 * repository. At creation it fetches the status, loads products and starts collecting purchase
 * events, and in beta-tester mode it registers the trial. A purchase sets a loading flag that the
 * purchase-event collector clears again, and successful purchases are verified in their own
 * coroutine. In DEFAULT mode, fetched status is raised to PREMIUM while a feedback reward is
 * active, and checkAccess combines that state with the trial and feedback preferences to choose
 * what to show.
 */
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

class SubscriptionViewModel(
    internal val subscriptionRepository: SubscriptionRepository,
    internal val userPreferencesManager: UserPrefsRepository,
    val betaTrialManager: BetaTrialManager,
    val feedbackRewardManager: FeedbackRewardManager
) : ViewModel() {

    /**
     * Single mutable source for the screen, internal so that extension functions in this package
     * can update it, while callers only see the read-only views below.
     */
    internal val _uiState = MutableStateFlow(SubscriptionUiState())
    val uiStateFlow: StateFlow<SubscriptionUiState> = _uiState.asStateFlow()
    /**
     * Same flow as uiStateFlow under a second name.
     */
    val uiState: StateFlow<SubscriptionUiState> get() = uiStateFlow

    init {
        viewModelScope.launch {
            subscriptionRepository.fetchSubscriptionStatus()
                .onSuccess { info ->
                    val finalInfo = if (ReleaseConfig.mode == ReleaseMode.DEFAULT && feedbackRewardManager.isRewardActive()) {
                        info.copy(status = SubscriptionStatus.PREMIUM)
                    } else info
                    // Credits are copied out of the adjusted info into their own field, so both
                    // change together in one update.
                    _uiState.update { it.copy(subscriptionInfo = finalInfo, singleAnalysisCredits = finalInfo.singleAnalysisCredits) }
                }
        }
        viewModelScope.launch {
            subscriptionRepository.purchaseEvents.collect { result ->
                when (result) {
                    is PurchaseResult.Success -> {
                        // Verification runs in a separate coroutine, so the collect loop keeps
                        // receiving further purchase events instead of waiting for it.
                        viewModelScope.launch { VerifyPurchaseWithRetrySuspend(result) }
                    }
                    is PurchaseResult.Error -> {
                        // Every outcome except Success ends the loading state that purchase set,
                        // and Pending reuses the error field to show its message.
                        _uiState.update { it.copy(isLoading = false, error = result.message) }
                    }
                    PurchaseResult.Cancelled -> {
                        _uiState.update { it.copy(isLoading = false) }
                    }
                    PurchaseResult.Pending -> {
                        _uiState.update { it.copy(isLoading = false, error = "Zahlung wird verarbeitet…") }
                    }
                }
            }
        }
        viewModelScope.launch {
            subscriptionRepository.loadProducts()
                .onSuccess { products ->
                    _uiState.update { it.copy(products = products) }
                }
        }
        // In beta-tester mode the trial is registered at startup, and recordDreamAccess repeats
        // this after each access.
        if (ReleaseConfig.mode == ReleaseMode.BETA_TESTER) startBetaTrial()
        // The feedback flags are loaded only in DEFAULT mode, each from its own first() read of
        // the current preferences.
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
        // Loading is set and any old error is cleared before the purchase flow opens; the result
        // arrives later through the purchaseEvents collector in init.
        _uiState.update { it.copy(isLoading = true, error = null) }
        subscriptionRepository.launchPurchase(activity, productId, subscriptionOfferToken)
    }

    fun recordDreamAccess(dreamId: String, source: String?) {
        viewModelScope.launch {
            subscriptionRepository.recordDreamAccess(dreamId, source)
            // This refresh is launched as a separate coroutine, so the trial registration below
            // does not wait for the status fetch; it only starts once recordDreamAccess has
            // returned.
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
            // An active subscription from the last applied fetch allows access in every release
            // mode.
            _uiState.value.subscriptionInfo.isActive -> AccessDecision.ALLOW
            ReleaseConfig.mode == ReleaseMode.BETA_TESTER ->
                if (betaTrialManager.isTrialActive()) AccessDecision.ALLOW else AccessDecision.SHOW_PAYWALL
            ReleaseConfig.mode == ReleaseMode.DEFAULT ->
                when {
                    feedbackRewardManager.isRewardActive() -> AccessDecision.ALLOW
                    // Example: dismissed true and claimed false still gives SHOW_FEEDBACK_OFFER,
                    // and only when both are true does the check fall through to the paywall.
                    !feedbackRewardManager.userPreferences.feedbackOfferDismissedFlow.first() or
                            !feedbackRewardManager.userPreferences.feedbackRewardClaimedFlow.first() -> AccessDecision.SHOW_FEEDBACK_OFFER
                    else -> AccessDecision.SHOW_PAYWALL
                }
            else -> AccessDecision.SHOW_PAYWALL
        }
    }

    /** The restore dialog was confirmed: its state is cleared before the caller leaves the paywall. */
    fun acknowledgeRestore() {
        _uiState.update { it.copy(isRestoring = false, restoreMessage = null) }
    }

    /** "No thanks" on the feedback offer: stored, so that checkAccess can move on to the paywall. */
    fun dismissFeedbackOffer() {
        // The UI flag changes at once, while the stored value that checkAccess reads is written
        // asynchronously afterwards.
        _uiState.update { it.copy(feedbackOfferDismissed = true) }
        viewModelScope.launch { userPreferencesManager.dismissFeedbackOffer() }
    }
}
