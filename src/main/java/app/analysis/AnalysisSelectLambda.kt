/*
 * Decides what picking an analysis type does for one dream, based on subscription state and
 * release mode. VISION asks for stronger access and, when allowed, only hands the dream id to
 * onAllowed. Other types need any one of six access sources. With access, the pick becomes the
 * selection and may record access and start analyzeDream; without it, onUnavailable runs.
 */
package app.analysis

import androidx.compose.runtime.MutableState

import com.galveren.app.core.data.model.AnalysisType
import com.galveren.app.core.data.model.ReleaseConfig
import com.galveren.app.core.data.model.ReleaseMode

import app.subscription.SubscriptionUiState
import app.subscription.SubscriptionViewModel

class AnalysisSelectLambda(
    val dreamId: String,
    val onUnavailable: Function0<Unit>,
    val onAllowed: Function1<String, Unit>,
    val analytics: SubscriptionViewModel,
    val viewModel: AnalysisViewModel,
    val subStateDelegate: MutableState<SubscriptionUiState>,
    val selectedTypeDelegate: MutableState<AnalysisType>,
    val uiStateDelegate: MutableState<AnalysisUiState>,
) : Function1<AnalysisType, Unit> {
    override fun invoke(type: AnalysisType) {
        val dreamId = dreamId
        val subState = subStateDelegate
        val selectedType = selectedTypeDelegate
        val uiState = uiStateDelegate
        val subscriptionInfo = subState.value.subscriptionInfo
        val betaTrialActive = ReleaseConfig.mode == ReleaseMode.BETA_TESTER && !subState.value.betaTrialExpired
        val feedbackRewardActive = ReleaseConfig.mode == ReleaseMode.DEFAULT && subState.value.feedbackRewardActive

        val hasAccess =
            subscriptionInfo.isUnlocked ||
                subscriptionInfo.isInFreeTier ||
                subscriptionInfo.hasAnalysisCredit ||
                subscriptionInfo.hasAccessForDream(dreamId) ||
                betaTrialActive ||
                feedbackRewardActive

        when {
            type == AnalysisType.VISION -> {
                // Free tier and general analysis credits do not count for VISION; only unlock,
                // access for this dream, an active beta trial or a feedback reward do.
                if (subscriptionInfo.isUnlocked ||
                    subscriptionInfo.hasAccessForDream(dreamId) ||
                    betaTrialActive ||
                    feedbackRewardActive
                ) {
                    onAllowed(dreamId)
                } else {
                    onUnavailable()
                }
            }
            !hasAccess -> {
                onUnavailable()
            }
            else -> {
                selectedType.value = type
                val currentAnalysis = uiState.value.analysis
                // Picking the type already shown, or picking while loading, only updates the
                // selection.
                if (currentAnalysis?.type != type && !uiState.value.isLoading) {
                    val info = subState.value.subscriptionInfo
                    // Counts a free-trial dream only when it is not yet counted and the count is
                    // under the limit. Example: a limit of 3 with 2 ids recorded adds this dream;
                    // with 3 recorded it does not.
                    if (!info.isUnlocked &&
                        dreamId !in info.freeTrialDreamIds &&
                        info.freeTrialDreamIds.size < ReleaseConfig.freeTierDreamLimit
                    ) {
                        analytics.recordDreamAccess(dreamId, "free_trial")
                    }
                    // This check is separate from the free-trial check, so one pick can record
                    // both, and both are recorded before analyzeDream runs.
                    if (!info.isUnlocked &&
                        !info.isInFreeTier &&
                        info.singleAnalysisCredits > 0 &&
                        dreamId !in info.unlockedDreamIds
                    ) {
                        analytics.recordDreamAccess(dreamId, "credit")
                    }
                    viewModel.analyzeDream(dreamId, type)
                }
            }
        }
    }
}
