/*
 * Gates dream analysis on subscription state and applies language changes, with one kind code per
 * use. Each constructor fixes the kind and spreads its arguments over the same untyped fields, and
 * invoke casts them back for that kind, so a field's meaning depends on the kind. Kinds 0 and 1
 * either call the fallback or record free-trial or credit use and then start the analysis.
 */
package app.analysis

import androidx.compose.runtime.MutableState
import androidx.lifecycle.viewModelScope
import app.ui.analysis.AnalysisViewModel as DreamDetailViewModel
import app.dream.SubmitAnalysisCoroutine
import app.settings.language.ApplyLanguageCoroutine
import app.settings.language.LanguageManager
import app.subscription.SubscriptionUiState
import app.subscription.SubscriptionViewModel
import com.galveren.app.core.data.model.AnalysisType
import com.galveren.app.core.data.model.Dream
import com.galveren.app.core.data.model.ReleaseConfig
import com.galveren.app.core.data.model.ReleaseMode
import com.galveren.app.core.util.UserPrefsRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Shared click handler; [kind] selects the action: 0 checks access before analysing a dream,
 * 1 checks access before running an analysis tab, 2 applies a chosen language.
 */
class SubscriptionGateAction : () -> kotlin.Unit {
    /**
     * Set only by the constructors: 0 for the dream-id constructor, 1 for the Dream constructor, 2
     * for the language one.
     */
    @JvmField val kind: Int
    /**
     * Shared slots: fallback is a () -> Unit for kinds 0 and 1 but the UserPrefsRepository for
     * kind 2, and subState holds the dialog flag there.
     */
    @JvmField val input: Any?
    @JvmField val fallback: Any?
    @JvmField val vm: Any?
    @JvmField val target: Any?
    @JvmField val selection: Any?
    @JvmField val subState: MutableState<*>

    /**
     * selection holds the detail view model, aliased from app.ui.analysis, which is a different
     * class from the AnalysisViewModel in this package.
     */
    constructor(
        dream: Dream?,
        fallback: () -> Unit,
        vm: SubscriptionViewModel,
        tab: AnalysisType,
        viewModel: DreamDetailViewModel,
        subState: MutableState<SubscriptionUiState>,
    ) {
        kind = 1
        input = dream
        this.fallback = fallback
        this.vm = vm
        target = tab
        selection = viewModel
        this.subState = subState
    }

    constructor(
        dreamId: String,
        fallback: () -> Unit,
        vm: SubscriptionViewModel,
        viewModel: AnalysisViewModel,
        subState: MutableState<SubscriptionUiState>,
        selectedAnalysisType: MutableState<AnalysisType>,
    ) {
        kind = 0
        input = dreamId
        this.fallback = fallback
        this.vm = vm
        target = viewModel
        this.subState = subState
        selection = selectedAnalysisType
    }

    constructor(
        scope: CoroutineScope,
        showDialog: MutableState<Boolean>,
        prefs: UserPrefsRepository,
        languageManager: LanguageManager,
        pendingLangCode: MutableState<String?>,
        showRestartDialog: MutableState<Boolean>,
    ) {
        kind = 2
        input = scope
        subState = showDialog
        fallback = prefs
        vm = languageManager
        selection = pendingLangCode
        target = showRestartDialog
    }

    override fun invoke() {
        when (kind) {
            0 -> {
                val dreamId = input as kotlin.String
                val selectedAnalysisType = selection as MutableState<AnalysisType>
                val info = (subState.value as SubscriptionUiState).subscriptionInfo
                // Beta access lasts until the trial expires; in default mode an active feedback
                // reward also grants access.
                val betaActive = ReleaseConfig.mode == ReleaseMode.BETA_TESTER && !(subState.value as SubscriptionUiState).betaTrialExpired
                val defaultMode = ReleaseConfig.mode == ReleaseMode.DEFAULT && (subState.value as SubscriptionUiState).feedbackRewardActive
                // Fallback runs only when every route fails: for example, a locked, non-free-tier
                // user with no credit and no access to this dream, outside beta and without a
                // reward.
                if (!info.isUnlocked && !info.isInFreeTier && !info.hasAnalysisCredit &&
                    !info.hasAccessForDream(dreamId) && !betaActive && !defaultMode
                ) {
                    (fallback as () -> Unit).invoke()
                } else {
                    val unlocked = info.isUnlocked
                    val subscriptionVm = vm as SubscriptionViewModel
                    if (!unlocked) {
                        // info is read once, so both records below can fire on one click; for a
                        // locked user with a limit of 3 and two trial dreams, a new dream is
                        // recorded as free_trial, but with three it is not.
                        if (dreamId !in info.freeTrialDreamIds &&
                            info.freeTrialDreamIds.size < ReleaseConfig.freeTierDreamLimit) {
                            subscriptionVm.recordDreamAccess(dreamId, "free_trial")
                        }
                    }
                    val unlocked2 = info.isUnlocked
                    if (!unlocked2) {
                        if (!info.isInFreeTier && info.singleAnalysisCredits > 0 && dreamId !in info.unlockedDreamIds) {
                            subscriptionVm.recordDreamAccess(dreamId, "credit")
                        }
                    }
                    // The type is read at click time from the selection state.
                    val value = selectedAnalysisType.value
                    (target as AnalysisViewModel).analyzeDream(dreamId, value)
                }
            }
            1 -> {
                val tab = target as AnalysisType
                val mode = ReleaseConfig.mode
                val dream = input as Dream
                // Beta mode passes without the trial-expiry check used in kind 0, and no reward or
                // credit test applies here.
                if (mode == ReleaseMode.BETA_TESTER ||
                    (subState.value as SubscriptionUiState).subscriptionInfo.hasAccessForDream(dream.id)
                ) {
                    val info = (subState.value as SubscriptionUiState).subscriptionInfo
                    val unlocked = info.isUnlocked
                    val subscriptionVm = vm as SubscriptionViewModel
                    if (!unlocked) {
                        if (dream.id !in info.freeTrialDreamIds &&
                            info.freeTrialDreamIds.size < ReleaseConfig.freeTierDreamLimit) {
                            subscriptionVm.recordDreamAccess(dream.id, "free_trial")
                        }
                    }
                    val unlocked2 = info.isUnlocked
                    if (!unlocked2) {
                        // The GENERAL tab never consumes a credit.
                        if (!info.isInFreeTier && tab != AnalysisType.GENERAL &&
                            info.singleAnalysisCredits > 0 && dream.id !in info.unlockedDreamIds
                        ) {
                            subscriptionVm.recordDreamAccess(dream.id, "credit")
                        }
                    }
                    val id = dream.id
                    val detailViewModel = selection as DreamDetailViewModel
                    // Analysis runs in the detail view model's scope, after any access was
                    // recorded.
                    detailViewModel.viewModelScope.launch { SubmitAnalysisCoroutine(detailViewModel, tab, id).invoke() }
                } else {
                    (fallback as () -> Unit).invoke()
                }
            }
            else -> {
                val scope = input as CoroutineScope
                val prefs = fallback as UserPrefsRepository
                val languageManager = vm as LanguageManager
                val pendingLangCode = selection as MutableState<String?>
                val showRestartDialog = target as MutableState<Boolean>
                (subState as MutableState<Boolean>).value = false
                scope.launch { ApplyLanguageCoroutine(prefs, languageManager, pendingLangCode, showRestartDialog).invoke() }
            }
        }
    }
}
