/*
 * Decides what the editor's analyse button does from the subscription state and the release mode.
 * When no entitlement applies it calls the fallback. For the VISION type it starts the default
 * analysis, and for any other type it starts analysis of the selected type. Both states are read
 * at tap time, so their latest values decide.
 */
package app.editor

import androidx.compose.runtime.MutableState
import app.dispatch3.AnalysisViewModel
import app.subscription.SubscriptionUiState
import com.galveren.app.core.data.model.AnalysisType
import com.galveren.app.core.data.model.ReleaseConfig
import com.galveren.app.core.data.model.ReleaseMode

/**
 * The dream editor's analyse button (the app's case, kind 2, of the merged ActionLambda in
 * app/analysis/ActionLambda.kt, left out for its payment kinds): without any entitlement it runs
 * the fallback (the paywall); VISION saves the dream without analysis (its image is made on the
 * vision route), every other type saves and analyses it.
 */
class AnalysisAction(
    private val onUnavailable: () -> Unit,
    private val vm: AnalysisViewModel,
    private val subState: MutableState<SubscriptionUiState>,
    private val selectedType: MutableState<AnalysisType>,
    @Suppress("unused") private val kind: Int,
) : () -> Unit {
    override fun invoke() {
        val subscriptionInfo = subState.value.subscriptionInfo
        val isBetaTester = ReleaseConfig.mode == ReleaseMode.BETA_TESTER
        // A beta trial counts only in BETA_TESTER mode, and only while it has not expired.
        val betaTrialActive = isBetaTester && !subState.value.betaTrialExpired
        // The feedback reward counts only in DEFAULT mode.
        val feedbackRewardActive = ReleaseConfig.mode == ReleaseMode.DEFAULT && subState.value.feedbackRewardActive
        // Blocked only when every entitlement is absent: not unlocked, not in the free
        // tier, zero or fewer credits, no active beta trial and no feedback reward.
        if (!isBetaTester && !subscriptionInfo.isUnlocked && !subscriptionInfo.isInFreeTier && subscriptionInfo.singleAnalysisCredits <= 0 && !betaTrialActive && !feedbackRewardActive) {
            // In BETA_TESTER mode this branch is never taken, whatever the trial state. Example in
            // DEFAULT mode: not unlocked, not in the free tier, 0 credits and no reward calls the
            // fallback; the same with 1 credit analyses.
            onUnavailable.invoke()
        } else if (selectedType.value == AnalysisType.VISION) {
            vm.startDefaultAnalysis()
        } else {
            vm.startAnalysisOfType(selectedType.value)
        }
    }
}
