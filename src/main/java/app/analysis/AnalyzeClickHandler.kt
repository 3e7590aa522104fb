package app.analysis

import androidx.compose.runtime.MutableState
import app.subscription.SubscriptionUiState
import app.subscription.SubscriptionViewModel
import com.galveren.app.core.data.model.AnalysisType
import com.galveren.app.core.data.model.ReleaseConfig
import com.galveren.app.core.data.model.ReleaseMode

/**
 * The analyse button of the analysis screen (the app's case, kind 0, of the merged
 * SubscriptionGateAction): without any entitlement it runs the fallback (the paywall); otherwise
 * it records how the access was granted (free trial or credit) and analyses the dream.
 */
class AnalyzeClickHandler(
    private val dreamId: String,
    private val fallback: () -> Unit,
    private val vm: SubscriptionViewModel,
    private val viewModel: AnalysisViewModel,
    private val subState: MutableState<SubscriptionUiState>,
    private val selectedAnalysisType: MutableState<AnalysisType>,
) : () -> Unit {
    override fun invoke() {
        val info = subState.value.subscriptionInfo
        // Beta access counts only while the beta trial has not expired; default mode grants
        // access while a feedback reward is active.
        val betaActive = ReleaseConfig.mode == ReleaseMode.BETA_TESTER && !subState.value.betaTrialExpired
        val defaultMode = ReleaseConfig.mode == ReleaseMode.DEFAULT && subState.value.feedbackRewardActive
        if (!info.isUnlocked && !info.isInFreeTier && !info.hasAnalysisCredit &&
            !info.hasAccessForDream(dreamId) && !betaActive && !defaultMode
        ) {
            fallback.invoke()
        } else {
            if (!info.isUnlocked) {
                if (dreamId !in info.freeTrialDreamIds &&
                    info.freeTrialDreamIds.size < ReleaseConfig.freeTierDreamLimit) {
                    vm.recordDreamAccess(dreamId, "free_trial")
                }
                if (!info.isInFreeTier && info.singleAnalysisCredits > 0 && dreamId !in info.unlockedDreamIds) {
                    vm.recordDreamAccess(dreamId, "credit")
                }
            }
            viewModel.analyzeDream(dreamId, selectedAnalysisType.value)
        }
    }
}
