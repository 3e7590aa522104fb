/*
 * Runs one of many unrelated no-argument actions against target, with the action picked by kind at
 * construction and target cast to the type that action needs. Some cases call a method for its
 * side effect and return Unit or null. Others return a value read from target, or inflate a layout
 * and build a binding after checking that one child view exists. Several cases start coroutines in
 * a view model scope and return without waiting. Any kind above 28 falls to the last branch, which
 * returns a Boolean.
 */
package app.ui

import analysis.AnalysisCallback
import app.analysis.AnalysisViewModel

import loading.LoadingActivity

import databinding.ProgressBinding

import app.ui.analysis.LazyAction

import config.ScreenConfig

import checkout.PaymentController

import payment.PaymentResult
import payment.ResultFailure
import payment.ResultSuccess

import app.notifications.inbox.ClearAllNotificationsJob
import app.notifications.inbox.NotificationViewModel

import items.ItemModel

import beta.BetaJob
import beta.BetaState
import beta.BetaViewModel

import factory.ComponentFactory

import app.navigation.NavigationCallbacks

import actions.CloseAction

import dreams.DreamState
import dreams.DreamViewModel

import holders.ValueHolder

import app.forms.SavedState

import form.FormState

import billing.PaymentHolder
import billing.PaymentModule

import toggles.ToggleState

import profile.AccountState

import plans.ActivePlan

import health.HealthPermissions

import android.content.Context
import android.widget.FrameLayout

import androidx.activity.ComponentActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentContainerView
import androidx.lifecycle.viewModelScope
import androidx.room.a0_2

import com.galveren.app.feature.analysis.HealthConnectPermissionRationaleActivity
import com.google.android.material.progressindicator.CircularProgressIndicator
import com.stripe.android.ui.core.cardscan.CardScanActivity

import account.AuthViewModel
import account.CreateDeviceIdAction
import account.DreamEntityAction
import account.DreamEvent
import account.FailureMessage
import account.PrefsRepository
import account.SuccessMessage

import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

import x.E0_2
import i1.f_2
import d.h_2
import W1.c_2
import R8.a_2
import L5.b_2

class ScreenLambda(@JvmField val target: Any?, @JvmField val kind: Int) : () -> Any? {

    override fun invoke(): Any? = when (kind) {
        // Passes 8f when t() is positive and 0f otherwise; for example, t() = 3 gives f_2(8f).
        0 -> f_2(if ((target as E0_2).a.t() > 0) 8f else 0f)
        1 -> { (target as AnalysisViewModel).clearError(); Unit }
        2 -> { (target as HealthConnectPermissionRationaleActivity).finish(); Unit }
        3 -> { (target as h_2<Any?>).a(HealthPermissions.ALL, null); Unit }
        4 -> {
            val inflater = (target as LoadingActivity).layoutInflater
            // The layout is inflated with no parent and without attaching, so the root stays
            // detached until the binding's owner adds it.
            val v = inflater.inflate(2131494156, null, false)
            val indicator =
                c_2.k(v, 2131296840) as CircularProgressIndicator?
                ?: throw NullPointerException(
                    "Missing required view with ID: ${v.resources.getResourceName(2131296840)}"
                )
            // The inflated root must be a FrameLayout, or this cast throws.
            ProgressBinding(v as FrameLayout, indicator)
        }
        5 -> { (target as LazyAction).invoke(); Unit }
        // target is returned as it is, and a wrong type throws ClassCastException rather than
        // yielding null.
        6 -> target as ScreenConfig
        7 -> {
            // The current value is read once. Null or any type other than the two result classes
            // gives null.
            val value = (target as PaymentController).repository.result.value as PaymentResult?
            when (value) {
                is ResultSuccess -> SuccessMessage(value)
                is ResultFailure -> FailureMessage(value)
                else -> null
            }
        }
        8 -> {
            val inflater = (target as CardScanActivity).layoutInflater
            val v = inflater.inflate(2131494137, null, false)
            // The child is only checked for presence; a_2 receives just the root.
            c_2.k(v, 2131296639) as FragmentContainerView?
                ?: throw NullPointerException(
                    "Missing required view with ID: ${v.resources.getResourceName(2131296639)}"
                )
            a_2(v as ConstraintLayout)
        }
        9 -> {
            val vm = target as NotificationViewModel
            // launch returns at once, and the job runs in the view model's scope, which is
            // cancelled when the view model is cleared.
            vm.viewModelScope.launch(block = ClearAllNotificationsJob(vm, null))
            Unit
        }
        10 -> (target as ItemModel).content
        11 -> target
        12 -> {
            val vm = target as BetaViewModel
            val prev = vm.uiState.value as BetaState
            // When count is 0 nothing starts; otherwise the job receives the state snapshot read
            // here.
            if (prev.count != 0) {
                vm.viewModelScope.launch(block = BetaJob(vm, prev, null))
            }
            Unit
        }
        13 -> (target as ComponentFactory).create()
        14 -> (target as b_2).z(":memory:")
        15 -> { (target as NavigationCallbacks).invoke(); Unit }
        16 -> { (target as CloseAction).invoke(); Unit }
        17 -> { (target as AnalysisCallback).invoke(); Unit }
        18 -> {
            val vm = target as DreamViewModel
            // update retries its lambda if the state changes concurrently, so the copy can run
            // more than once.
            vm.mutableState.update {
                DreamState.copyOf(
                    it as DreamState, null, null, null, null, null, null, false, null, null, null, null,
                    16775167
                )
            }
            // The pending capture runs only after the state update and only if it is set.
            vm.pendingCapture?.invoke()
            Unit
        }
        19 -> (target as ValueHolder).value
        20 -> { (target as SavedState).getState().invoke(); Unit }
        21 -> {
            val onDone = (target as FormState).onDone
            onDone?.invoke(); Unit
        }
        // This case returns null where most side-effect cases return Unit.
        22 -> { (target as ComponentActivity).reportFullyDrawn(); null }
        23 -> (target as a0_2).a()
        24 -> {
            val module = target as PaymentModule
            PaymentHolder(module.factory.create(module.config))
        }
        // The cast requires a non-null Boolean in enabled.
        25 -> (target as ToggleState).enabled.value as Boolean
        26 -> (target as PrefsRepository).context
            .getSharedPreferences("DefaultPrefsRepository", Context.MODE_PRIVATE)
        27 -> (target as CreateDeviceIdAction).generator.create()
        28 -> {
            (target as DreamEntityAction).events.tryEmit(DreamEvent.RESET)
            Unit
        }
        else -> ((target as AuthViewModel).state.value as AccountState?)?.plan is ActivePlan
    }

}
