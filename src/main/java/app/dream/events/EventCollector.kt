/*
 * EventCollector sends each value a flow emits to one of many unrelated handlers, chosen by the
 * integer kind fixed at construction. Each branch casts the untyped target and value to the types
 * it expects. The creator must pass a kind whose branch matches both the target and the emitted
 * type, or the cast throws ClassCastException. Kind 0 is the realtime session path:
 * collectAuthFlow builds a collector with kind 0 and feeds it the auth plugin's session status. On
 * authentication, that branch launches setUpConnection, which hands the new access token to every
 * subscribed channel.
 */
package app.dream.events

import android.os.Build
import android.view.View
import auth.AuthenticatedStatus
import auth.NotAuthenticatedStatus
import auth.SessionStatus
import cardform.ReminderViewModel
import client.LogDefaults
import com.galveren.app.core.data.model.Dream
import com.stripe.android.googlepaylauncher.GooglePayLauncherActivity
import com.stripe.android.googlepaylauncher.GooglePayPaymentMethodLauncherActivity
import com.stripe.android.paymentelement.embedded.manage.ManageActivity
import com.stripe.android.payments.paymentlauncher.PaymentLauncherConfirmationActivity
import com.stripe.android.view.CardMultilineWidget
import com.stripe.android.view.PaymentAuthWebViewActivity
import common.SharedDelegate
import app.ui.profile.SoldaNex
import soldanex.SoldaNexViewModel
import filters.FilterState
import ui.forms.ProfileStateReducer
import app.forms.ButtonState
import app.forms.ScreenHolder
import googlepay.GooglePayPaymentMethodResult
import googlepay.GooglePayResult
import app.ui.analysis.HistoryViewModel
import java.time.LocalDateTime
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import launcher.PaymentConfirmationResult
import loading.LoadingViewModel
import logging.LogLevel
import app.parcel.PaymentMethodType
import paymentsheet.NewPaymentSelection
import paymentsheet.PaymentSelection
import ui.payment.compose.PollingStatus
import app.settings.AuthViewModel
import ui.polling.ProgressViewModel
import relay.FormResultHandler
import relay.ResultHandler
import results.ResultEvent
import settings.SettingsViewModel
import app.ui.actions2.SliderHost
import app.soldanex.StatsUiState
import stats.StatsViewModel
import time.DurationValue
import app.vision.VisionAlbumViewModel

/** Flow collector whose handling of each emitted value is selected by [kind]. */
class EventCollector(val target: Any?, val kind: Int) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        // Kinds 4 and 8 have no branch of their own, so they fall to the else branch like any
        // other unlisted kind.
        when (kind) {
            0 -> {
        val message = value as SessionStatus
        val realtime = target as RealtimeConnection

        // Session changes are acted on only while connected; in any other connection state every
        // emitted status is ignored.
        if (realtime.status.value == ConnectionState.CONNECTED) {
            if (message is AuthenticatedStatus) {
                val token = message.session.accessToken
                // Token delivery runs in the connection's own scope rather than the collector's,
                // so emit returns without waiting for each channel's updateAuth call.
                realtime.scope.launch { setUpConnection(realtime, token) }
            } else if (message is NotAuthenticatedStatus && realtime.config.disconnectOnSessionLoss) {
                val logger = RealtimeLog.logger
                val warning = LogLevel.WARNING
                // A message is logged only if its level is at or above the logger's level, and the
                // library default is used when the logger has none set.
                if (warning >= ((logger.level as LogLevel?) ?: LogDefaults.defaultLevel)) {
                    logger.log(warning, null, "No auth session found, disconnecting from realtime websocket")
                }
                val debug = LogLevel.DEBUG
                if (debug >= ((logger.level as LogLevel?) ?: LogDefaults.defaultLevel)) {
                    logger.log(debug, null, "Closing websocket connection")
                }
                // After this, later session emissions fail the CONNECTED check above until
                // something sets the status back to CONNECTED.
                realtime.mutableStatus.value = ConnectionState.DISCONNECTED
            }
        }
    }
            1 -> {
        // Any Number is accepted and narrowed to Float, so an Int 3 becomes 3.0f and a Double may
        // lose precision.
        val f = (value as Number).toFloat()
        val state = target as SliderHost
        state.state.updateValue(f)
    }
            2 -> {
        val statsUiState = value as StatsUiState
        val statsViewModel = target as StatsViewModel
        statsViewModel.uiState.value = statsUiState
    }
            3 -> {
        val delegate = target as SharedDelegate
        // Handwriting is started only on API 34 and above, and on older devices the emission does
        // nothing; the emitted value itself is never read.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            delegate.inputMethodManager().startStylusHandwriting(delegate.view as View)
        }
    }
            5 -> {
        val dreams = value as List<Dream>
        val viewModel = target as SoldaNexViewModel

        // An empty list yields the defaults of SoldaNex's no-argument constructor instead of
        // counting over nothing.
        val stats = if (dreams.isEmpty()) {
            SoldaNex()
        } else {
            // Count all dreams and those dated within the last 7 days
            val totalAnalyses = dreams.size
            // The cutoff is inclusive: a dream dated exactly seven days before now still counts as
            // recent, which isAfter alone would exclude.
            val weekAgo = LocalDateTime.now().minusDays(7)
            val recentAnalyses = dreams.count { it.date.isAfter(weekAgo) || it.date.isEqual(weekAgo) }
            // Dreams without a mood are skipped, and on a tie the first mood counted wins; for
            // moods A, B, B, A both have 2, so A is chosen.
            val moodCounts = dreams.mapNotNull { it.mood }.groupingBy { it }.eachCount()
            val mostCommonMood = moodCounts.maxByOrNull { it.value }?.key

            // Calculate the most common non-blank emotion
            val allEmotions = dreams.flatMap { it.emotions }
            // Blank emotions are dropped before counting, so dreams holding only blank strings
            // give a null most common emotion.
            val mostCommonEmotion = allEmotions
                .filterNot { it.isBlank() }
                .groupingBy { it }.eachCount().maxByOrNull { it.value }?.key

            SoldaNex(
                mostCommonMood = mostCommonMood?.name,
                totalAnalyses = totalAnalyses,
                recentAnalyses = recentAnalyses,
                mostCommonEmotion = mostCommonEmotion
            )
        }

        // Update the stateFlow with both the list of dreams and the calculated stats
        viewModel.uiState.value = viewModel.uiState.value.copy(
            dreams = dreams,
            stats = stats,
            error = null
        )
    }
            6 -> {
        val receiver = target as ManageActivity

        ManageActivity.g(receiver)
        // The activity finishes on every emission; the emitted value is not read.
        receiver.finish()
    }
            7 -> {
        val dreams = value as List<Dream>
        val viewModel = target as AuthViewModel
        // update applies the copy against the current state atomically, unlike the
        // read-then-assign used by kind 5.
        viewModel.uiState.update {
            it.copy(
                totalDreams = dreams.size,
                totalAnalyses = dreams.sumOf { it.analysisCount },
                avgAnalysesPerDream = if (dreams.isEmpty()) 0 else dreams.map { it.analysisCount }.average().toInt(),
                mostCommonMood = dreams
                    .mapNotNull { it.mood }
                    .groupingBy { it }
                    .eachCount()
                    .maxByOrNull { it.value }
                    ?.key?.emoji ?: "—",
                avgClarity = if (dreams.isEmpty()) "—" else String.format("%.1f", (dreams.map { it.clarity }).average()),
                avgIntensity = if (dreams.isEmpty()) "—" else String.format("%.1f", (dreams.map { it.intensity }).average())
            )
        }
    }
            9 -> {
        // Null emissions are skipped, so only non-null results reach the activity; kinds 10 and 11
        // follow the same rule.
        value?.let { (target as GooglePayLauncherActivity).f(it as GooglePayResult) }
    }
            10 -> {
        value?.let { (target as GooglePayPaymentMethodLauncherActivity).f(it as GooglePayPaymentMethodResult) }
    }
            11 -> {
        value?.let { (target as PaymentLauncherConfirmationActivity).f(it as PaymentConfirmationResult) }
    }
            12 -> {
        // Unlike kinds 9 to 11, a null selection is passed on to onResult rather than skipped.
        val it = value as PaymentSelection?
        (target as ResultHandler).onResult.invoke(it)
    }
            13 -> {
        val paymentMethodIncompleteParams = value as PaymentSelection?
        val receiver = target as FormResultHandler

        // params is null when the selection is null, and the incomplete flag is true only for a
        // new selection whose type is SepaDebit.
        val params = paymentMethodIncompleteParams?.toFormValues(receiver.config, receiver.isComplete())
        val isPaymentMethodIncomplete = paymentMethodIncompleteParams is NewPaymentSelection &&
            paymentMethodIncompleteParams.details.type == PaymentMethodType.SepaDebit
            receiver.update(params, isPaymentMethodIncomplete)
    }
            14 -> {
        val text = value as String
        val viewModel = target as ReminderViewModel
        // Empty text clears the trailing icon; any other text sets a button state whose click
        // calls onIconClick.
        if (text.isEmpty()) {
            viewModel.controller.trailingIcon.update { null }
        } else {
            viewModel.controller.trailingIcon.update {
                ButtonState(
                    2131165539,
                    true,
                    { viewModel.onIconClick() },
                    2
                )
            }
        }
    }
            15 -> {
        val text = value as String

        val viewModel = target as ScreenHolder?

        val currentValue = viewModel?.field?.let {
            val textValue = it.rawValue.value as String
            // The formatter's prefix is removed first, so a field holding only its prefix counts
            // as blank and takes the emitted text, while a field with real input is left
            // unchanged.
            textValue.removePrefix(it.spec.formatterFactory().prefix())
        }
        if (currentValue.isNullOrBlank()) {
            viewModel?.field?.listener?.onValueChange(text)
        }
    }
            16 -> {
        val isEligible = value as Boolean
        val cardWidget = target as CardMultilineWidget

        cardWidget.cardBrandView.setCbcEligible(isEligible)
    }
            17 -> {
        // Only true hides the view; false leaves visibility as it is, so this branch never shows
        // the view again.
        if (value as Boolean) {
            (target as PaymentAuthWebViewActivity).h().b.visibility = View.GONE
        }
    }
            18 -> {
        val p1 = value as FilterState
        val callback = target as ProfileStateReducer

        callback.uiState.update { it.copy(field = p1) }
    }
            19 -> {
        val p1 = value as String?
        val callback = target as SettingsViewModel

        // Null values are ignored.
        p1?.let { callback.inputField.listener!!.onValueChange(it) }
    }
            20 -> {
        val p1 = value as Boolean
        val callback = target as LoadingViewModel

        // Loading is the inverse of the emitted flag: true clears loading and false sets it.
        callback.uiState.update { it.copy(loading = !p1) }

    }
            21 -> {
                val p1 = value as String?
                val callback = target as PollingStatus

                // Null strings are skipped and never reach handle.
                p1?.let { callback.handle(it) }
            }
            22 -> {
        val p1 = value as DurationValue
        val callback = target as ProgressViewModel

        // Only the duration's raw value is stored as progress.
        callback.uiState.update { it.copy(progress = p1.rawValue) }

    }
            else -> {
        val p1 = value as ResultEvent
        // Every kind without its own branch lands here, which requires target to be a function
        // taking a ResultEvent.
        val callback = target as (ResultEvent) -> Unit

        callback.invoke(p1)
    }

        }
    }
}
