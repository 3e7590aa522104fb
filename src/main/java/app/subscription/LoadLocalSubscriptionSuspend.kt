/*
 * Publishes the locally stored subscription info and its single-analysis credits to the UI state,
 * raising the shown status to PREMIUM in one case.
 */
package app.subscription

import com.galveren.app.core.data.model.ReleaseConfig
import com.galveren.app.core.data.model.ReleaseMode
import com.galveren.app.core.data.model.SubscriptionStatus
import kotlinx.coroutines.flow.update

internal suspend fun SubscriptionViewModel.LoadLocalSubscriptionSuspend() {
        var localInfo = subscriptionRepository.getLocalSubscriptionInfo()
        // Given feedback overrides the stored status only in DEFAULT release mode, and only on the
        // copy shown in the UI.
        if (ReleaseConfig.mode == ReleaseMode.DEFAULT && feedbackRewardManager.hasFeedback()) {
            localInfo = localInfo.copy(status = SubscriptionStatus.PREMIUM)
        }
        _uiState.update {
            it.copy(
                subscriptionInfo = localInfo,
                singleAnalysisCredits = localInfo.singleAnalysisCredits,
            )
        }
    }
