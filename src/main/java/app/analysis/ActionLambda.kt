/*
 * Runs one UI action chosen by an integer kind, reading its inputs from four untyped slots that
 * each branch casts to the types it needs. Kinds 0 to 3 trigger work through view models or
 * callbacks and return Unit. Kinds 4 and 5 build and return a payment confirmation through
 * PaymentCoordinator. Any other kind calls first as a three-argument function with the current
 * values of three StateFlows. A slot of the wrong type fails only when invoke runs, at its cast.
 */
package app.analysis

import analysisselect.AnalysisPickerViewModel

import android.content.Context

import androidx.compose.runtime.MutableState
import androidx.lifecycle.viewModelScope

import auth.AuthViewModel
import auth.sendRecoveryEmail
import auth.verifyRecoveryCode

import billing.PaymentCoordinator

import checkout.ExistingMethodRequest
import checkout.NewCardRequest
import checkout.PaymentRequest
import app.parcel3.SceneConfig

import com.galveren.app.core.data.model.AnalysisType
import com.galveren.app.core.data.model.Dream
import com.galveren.app.core.data.model.ReleaseConfig
import com.galveren.app.core.data.model.ReleaseMode

import confirm.ConfirmationRequest
import confirm.SetupParams

import dreamdetail.DreamDetailViewModel
import dreamdetail.deleteDream

import app.navigation.NavigationCallbacks

import payment.FutureUsage
import app.parcel.GestureEvent
import payment.PaymentCardInfo
import payment.PaymentMethodInfo
import app.parcel.PaymentMethodType
import payment.PaymentOptions

import paymentconfig.ConfirmOptions
import paymentdetails.CardBillingDetails
import paymentresult.PaymentResultCallback

import app.subscription.SubscriptionUiState

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

/** Action callback whose behaviour is selected by [kind]; any unlisted kind combines three state flows. */
class ActionLambda(
    val first: Any?,
    val third: Any?,
    val second: Any?,
    val fourth: Any?,
    val kind: Int,
) : Function0<Any?> {
    /**
     * Each listed kind returns inside its branch, so only kinds outside 0 to 5, negatives
     * included, reach the StateFlow combination at the end.
     */
    override fun invoke(): Any? {
        when (kind) {
            0 -> {
                val state = this
                val scope = state.first as CoroutineScope
                val context = state.third as Context
                val allAnalyses = state.fourth as List<*>
                // A null dream passes this nullable cast and is handed on as null; invoke returns
                // Unit without waiting for the IO work to finish.
                val dream = state.second as Dream?
                scope.launch(Dispatchers.IO) {
                    shareDreamAnalyses(context, dream, allAnalyses)
                }
                return Unit
            }
            1 -> {
                val state = this
                val viewModel = state.first as AuthViewModel
                val useEmailRecovery = state.third as MutableState<Boolean>
                val recoveryCode = state.second as MutableState<String>
                val recoveryEmail = state.fourth as MutableState<String>
                // false verifies the typed code and true sends a recovery email. The text is
                // trimmed and read before launching, so later edits to the fields don't reach the
                // coroutine. Example: "  ab12 " is sent as "ab12".
                if (!useEmailRecovery.value) {
                    val code = recoveryCode.value.trim().toString()
                    viewModel.viewModelScope.launch {
                        verifyRecoveryCode(viewModel, code)
                    }
                } else {
                    val email = recoveryEmail.value.trim().toString()
                    viewModel.viewModelScope.launch {
                        sendRecoveryEmail(viewModel, email)
                    }
                }
                return Unit
            }
            2 -> {
                val state = this
                val onUnavailable = state.first as Function0<*>
                val subState = state.second as MutableState<SubscriptionUiState>
                val vm = state.third as AnalysisPickerViewModel
                val selectedType = state.fourth as MutableState<AnalysisType>
                val subscriptionInfo = subState.value.subscriptionInfo
                val isBetaTester = ReleaseConfig.mode == ReleaseMode.BETA_TESTER
                val betaTrialActive = isBetaTester && !subState.value.betaTrialExpired
                val feedbackRewardActive = ReleaseConfig.mode == ReleaseMode.DEFAULT && subState.value.feedbackRewardActive
                // Blocks only when every access source is missing. Because !isBetaTester is one of
                // the terms, BETA_TESTER mode always proceeds here. Example: DEFAULT mode, locked,
                // no free tier, 0 credits and no reward calls onUnavailable; the same state with 1
                // credit starts the analysis.
                if (!isBetaTester && !subscriptionInfo.isUnlocked && !subscriptionInfo.isInFreeTier && subscriptionInfo.singleAnalysisCredits <= 0 && !betaTrialActive && !feedbackRewardActive) {
                    onUnavailable.invoke()
                } else if (selectedType.value == AnalysisType.VISION) {
                    vm.startVisionAnalysis()
                } else {
                    vm.startAnalysis(selectedType.value)
                }
                return Unit
            }
            3 -> {
                val state = this
                val vm = state.first as DreamDetailViewModel
                val dream = state.second as Dream
                val onNavigateBack = state.third as NavigationCallbacks
                val displayDeleteDialog = state.fourth as MutableState<Boolean>
                // Closing the dialog and navigating back happen at once, without waiting for
                // deleteDream to finish, and the dialog is hidden first.
                val dreamId = dream.id
                vm.viewModelScope.launch {
                    deleteDream(vm, dreamId)
                }
                displayDeleteDialog.value = false
                onNavigateBack.invoke()
                return Unit
            }
            4 -> {
                val state = this
                val vm = state.first as PaymentCoordinator
                val request = state.third as PaymentRequest
                // An existing method goes to buildConfirmation with second as the result callback.
                // A new card is built from the scene config, whose callback is used in place of
                // second. Any other PaymentRequest subtype throws NoWhenBranchMatchedException.
                val mandate = state.fourth as String?
                return when (request) {
                    is ExistingMethodRequest -> vm.buildConfirmation(request.selection, state.second as PaymentResultCallback, mandate)
                    is NewCardRequest -> {
                        // sceneConfig must be a SceneConfig; any other value, or null, makes this
                        // cast throw before a request is built.
                        val launcher = vm.sceneConfig as SceneConfig
                        // The card's payment method id and details fill PaymentMethodInfo, the
                        // same details feed the billing details, and future usage is set to
                        // off-session.
                        ConfirmationRequest(
                            launcher.target,
                            SetupParams(
                                PaymentMethodInfo(
                                    request.card.paymentMethodId(),
                                    null,
                                    false,
                                    request.intent.code,
                                    PaymentMethodType.Card,
                                    null,
                                    null,
                                    PaymentCardInfo(null, request.card.cardDetails(), CardBillingDetails(request.card.cardDetails()), 3455),
                                    null, null, null, null, null, null, null, null, null, null,
                                    32768,
                                ),
                                // The mandate is only passed on when present and not omitted by the scene config
                                PaymentOptions(2, FutureUsage.OffSession, if (mandate == null || launcher.omitMandate) null else mandate),
                            ),
                            ConfirmOptions(),
                            launcher.authenticationContext,
                            launcher.callback,
                        )
                    }
                    else -> throw NoWhenBranchMatchedException()
                }
            }
            5 -> {
                val state = this
                // Uses the buildConfirmation overload that takes a GestureEvent from third, with a
                // mandate from fourth that may be null, and returns its result.
                return (state.first as PaymentCoordinator).buildConfirmation(
                    state.third as GestureEvent,
                    state.second as PaymentResultCallback,
                    state.fourth as String?,
                )
            }
        }

        val state = this
        // Each flow is read once through value, so this is a snapshot with no collection. Because
        // the primary constructor takes third before second, ActionLambda(f, a, b, c, 9) calls
        // f(a.value, b.value, c.value).
        return (state.first as Function3<Any?, Any?, Any?, Any?>).invoke(
            (state.third as StateFlow<*>).value,
            (state.second as StateFlow<*>).value,
            (state.fourth as StateFlow<*>).value,
        )
    }

    /**
     * Arguments are passed positionally in the primary constructor's first, third, second order,
     * so each lands in the field of its own name. kind is fixed at 3, the deletion branch.
     */
    constructor(first: DreamDetailViewModel, second: Dream, third: NavigationCallbacks, fourth: MutableState<Boolean>) : this(first, third, second, fourth, 3)
}
