/*
 * Runs one of twenty-nine unrelated UI and storage actions through a single no-argument call. The
 * kind value fixed at construction picks the action, which is applied to the bound receiver. Each
 * branch casts receiver to the type it needs, so a kind paired with the wrong receiver fails with
 * ClassCastException. Most branches return Unit; kind 0 returns a content-capture wrapper or null,
 * and kind 2 returns whatever fetchFocusRect produces. Branches that read optional handlers,
 * controllers or launchers skip their work when those are null.
 */
package app.ui.actions2

import analytics.AnalyticsEvent
import android.os.Build
import android.view.View
import android.view.contentcapture.ContentCaptureSession
import apikeys.ApiKeys
import button.ButtonUiState
import button.ButtonViewModel
import capture.ContentCaptureApi29
import capture.ContentCaptureSessionWrapper
import checks.Checks
import com.stripe.android.paymentelement.embedded.form.FormActivity
import compat.ContentCaptureApi30
import connections.ConnectionsSheetViewModel
import connections.ConnectionsState
import embedded.EmbeddedDestination
import embedded.EmbeddedNavigator
import embedded.EmbeddedSheetHandler
import finish.FinishController
import focus.FocusInvalidator
import focus.FocusListenerNode
import focus.FocusOwnerState
import focus.FocusStatus
import focus.FocusTarget
import form.EmptyResult
import form.GooglePayHelper
import form.PayloadResult
import gpay.GooglePayArgs
import java.util.ArrayList
import java.util.Arrays
import java.util.concurrent.locks.ReentrantLock
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import launchargs.DeferredIntentArgs
import launchargs.DeferredSetupArgs
import launchargs.IntentLaunchArgs
import launchargs.SetupLaunchArgs
import launcher.GooglePayLaunchRequest
import layout.LayoutNodes
import layout.LayoutTreeNode
import link.DismissedResult
import link.IdleState
import link.LinkFlowViewModel
import link.NavigateOptions
import mapping.GooglePayMapping
import modifier.ModifierNode
import reporting.ReportingData
import reporting.SessionReportingData
import selection.LinkChoice
import selection.SelectedMethod
import selection.WalletChoice
import sheet.SheetController
import sheet.SheetEventHandler
import sheet.SheetStateViewModel
import sheet.WalletPosition
import steps.Step
import steps.StepsState
import steps.StepsViewModel
import ui.WalletActionCoroutine
import ui.WalletActionViewModel

/**
 * A bound function reference. arity, owner, receiver, name, signature and flags are passed to the
 * superclass in a different order, and kind is kept to pick the branch in invoke.
 */
class DreamViewModel(
    arity: Int,
    receiver: Any?,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int,
    val kind: Int
) : kotlin.jvm.internal.j(arity, flags, owner, receiver, name, signature), Function0<Any?> {
    /**
     * Every kind from 0 to 28 has its own branch; any other value falls to the last branch, which
     * treats receiver as a FocusOwnerState.
     */
    override fun invoke(): Any? = when (kind) {
        7 -> {
        val eventHandler = this.receiver as SheetEventHandler
        eventHandler.handleEvent()
        Unit
    }
        // Writes false to the use_link_configuration_customer_info entry before navigating to
        // signUp; with no navController, only the entry is written.
        17 -> {
        val sheetViewModel = this.receiver as LinkFlowViewModel
        sheetViewModel.savedStateHandle.d("use_link_configuration_customer_info", false)
        val navController = sheetViewModel.navController
        navController?.navigate("signUp", NavigateOptions(false, true, navController))
        Unit
    }
        // Kinds 3 and 4 run the same steps, passing EmptyResult.VALUE to f before finish() is
        // called; kind 6 differs only by passing PayloadResult(null).
        4 -> {
        val completeFormRunnable = this.receiver as FormActivity
        completeFormRunnable.f(EmptyResult.VALUE)
        completeFormRunnable.finish()
        Unit
    }
        20 -> {
        val walletState = this.receiver as SheetController
        walletState.dismiss()
        Unit
    }
        22 -> {
        // Kinds 22 and 23 differ only in the choice: WalletChoice.DEFAULT here and
        // LinkChoice(false) in kind 23, both placed at SheetTopWallet.
        val viewModel = this.receiver as SheetStateViewModel
        viewModel.selectWallet(WalletChoice.DEFAULT, WalletPosition.SheetTopWallet)
        Unit
    }
        // Reports dismissal with a DismissedResult built from accountState; nothing happens when
        // no dismissHandler is set.
        18 -> {
        val sheetViewModel = this.receiver as LinkFlowViewModel
        val function1 = sheetViewModel.dismissHandler
        function1?.invoke(DismissedResult(androidx.health.platform.client.proto.O0_2.A(sheetViewModel.accountState)))
        Unit
    }
        // Closes the sheet only when the supplier yields an empty list, and clears the selection
        // before navigating to CLOSED. A non-empty list leaves both unchanged.
        8 -> {
        val handler = this.receiver as EmbeddedSheetHandler
        val supportedPaymentMethods = handler.sheetState.methods.supplier.invoke() as List<*>
        if (supportedPaymentMethods.isEmpty()) {
            handler.selectionHolder.setSelection(null)
            (handler.navigatorProvider.get() as EmbeddedNavigator).navigate(EmbeddedDestination.CLOSED)
        }
        Unit
    }
        6 -> {
        val formActivity = this.receiver as FormActivity
        formActivity.f(PayloadResult(null))
        formActivity.finish()
        Unit
    }
        // Kinds 10 and 11 make the identical call.
        11 -> {
        (this.receiver as androidx.activity.w_2).e()
        Unit
    }
        // Back navigation: when popBackStack reports that nothing was popped, the flow is
        // dismissed the same way as in kind 18. A missing navController means no pop and no
        // dismissal.
        16 -> {
        val sheetViewModel = this.receiver as LinkFlowViewModel
        val navController = sheetViewModel.navController
        if (navController != null && !navController.popBackStack()) {
            val function1 = sheetViewModel.dismissHandler
            function1?.invoke(DismissedResult(androidx.health.platform.client.proto.O0_2.A(sheetViewModel.accountState)))
        }
        Unit
    }
        10 -> {
        (this.receiver as androidx.activity.w_2).e()
        Unit
    }
        // Enables content capture on API 30 and above. Then, on API 29 and above, it wraps the
        // view's session (if there is one) together with the view. This branch returns the wrapper
        // or null rather than Unit.
        0 -> {
        val invalidator = this.receiver as View
        if (Build.VERSION.SDK_INT >= 30) {
            ContentCaptureApi30.enableContentCapture(invalidator)
        }
        if (Build.VERSION.SDK_INT >= 29) {
            val contentCaptureSession: ContentCaptureSession? = ContentCaptureApi29.sessionOf(invalidator)
            contentCaptureSession?.let {
                ContentCaptureSessionWrapper(it, invalidator)
            }
        } else {
            null
        }
    }
        // Starts the connections flow at most once. Nothing happens while a pendingResult exists,
        // and the has_launched entry keeps later calls from presenting again. The state update
        // runs before the has_launched check, so it still happens when the flow was already
        // launched.
        27 -> {
        val vm = this.receiver as ConnectionsSheetViewModel
        if ((vm.stateHolder.currentState.invoke() as ConnectionsState).pendingResult == null) {
            vm.mutableState.update { state: ConnectionsState ->
                ConnectionsState.copyState(state, true, null, 27)
            }

            val args = vm.args
            val clientSecret = args.clientSecret
            val savedState = vm.savedState
            // A missing or false has_launched entry counts as not launched. The entry is set to
            // true before any argument is checked, so it stays set even when neither clientSecret
            // nor elementsSessionId is present, or when no connectionsLauncher exists.
            val shouldLaunch = savedState.b("has_launched") != true
            if (shouldLaunch) {
                savedState.d("has_launched", true)
                val sessionIdSource = vm.sessionIdSource
                val isDismissable = args.isDismissable
                val isGooglePayBacked = args.isGooglePayBacked
                val apiKeysProvider = vm.apiKeysProvider

                // With a clientSecret, isDismissable picks IntentLaunchArgs over SetupLaunchArgs.
                // Without one, elementsSessionId must be non-null, and isDismissable then picks
                // DeferredIntentArgs over DeferredSetupArgs. With neither, nothing is presented.
                if (clientSecret != null) {
                    // isGooglePayBacked selects session reporting built from the current session
                    // id and sessionMode(); otherwise defaultReportingData() is used. The deferred
                    // path below repeats the same choice.
                    val eventReportingData: ReportingData = if (isGooglePayBacked) {
                        SessionReportingData(sessionIdSource.currentId.invoke() as String, vm.sessionMode())
                    } else {
                        vm.defaultReportingData()
                    }
                    if (isDismissable) {
                        val connectionsLauncher = vm.connectionsLauncher
                        if (connectionsLauncher != null) {
                            val apiKeys = apiKeysProvider.get() as ApiKeys
                            val accountKeys = apiKeysProvider.get() as ApiKeys
                            val publishableKey = apiKeys.publishableKey
                            val accountId = accountKeys.accountId
                            // Launcher mode 0 passes false as the fifth argument, and every other
                            // mode passes true; all other arguments match. For example, mode 2
                            // gives IntentLaunchArgs(..., true, hostedSurface).
                            when (connectionsLauncher.mode) {
                                0 -> connectionsLauncher.presenter.present(
                                    IntentLaunchArgs(publishableKey, accountId, clientSecret, eventReportingData, false, connectionsLauncher.hostedSurface),
                                    null
                                )
                                else -> connectionsLauncher.presenter.present(
                                    IntentLaunchArgs(publishableKey, accountId, clientSecret, eventReportingData, true, connectionsLauncher.hostedSurface),
                                    null
                                )
                            }
                        }
                    } else {
                        val connectionsLauncher = vm.connectionsLauncher
                        if (connectionsLauncher != null) {
                            val apiKeys = apiKeysProvider.get() as ApiKeys
                            val accountKeys = apiKeysProvider.get() as ApiKeys
                            val publishableKey = apiKeys.publishableKey
                            val accountId = accountKeys.accountId
                            when (connectionsLauncher.mode) {
                                0 -> connectionsLauncher.presenter.present(
                                    SetupLaunchArgs(publishableKey, accountId, clientSecret, eventReportingData, false, connectionsLauncher.hostedSurface),
                                    null
                                )
                                else -> connectionsLauncher.presenter.present(
                                    SetupLaunchArgs(publishableKey, accountId, clientSecret, eventReportingData, true, connectionsLauncher.hostedSurface),
                                    null
                                )
                            }
                        }
                    }
                } else {
                    val elementsSessionId = args.elementsSessionId
                    if (elementsSessionId != null) {
                        val eventReportingData: ReportingData = if (isGooglePayBacked) {
                            SessionReportingData(sessionIdSource.currentId.invoke() as String, vm.sessionMode())
                        } else {
                            vm.defaultReportingData()
                        }
                        if (isDismissable) {
                            val connectionsLauncher = vm.connectionsLauncher
                            if (connectionsLauncher != null) {
                                val apiKeys = apiKeysProvider.get() as ApiKeys
                                val accountKeys = apiKeysProvider.get() as ApiKeys
                                val deferredConfig = args.deferredConfig
                                // amount and currency are null when deferredConfig has no
                                // amountInfo. Only DeferredIntentArgs receives them;
                                // DeferredSetupArgs does not.
                                val amount = deferredConfig.amountInfo?.amount?.toInt()
                                val currency = deferredConfig.amountInfo?.currency
                                val linkAppearance = args.linkAppearance
                                val publishableKey = apiKeys.publishableKey
                                val accountId = accountKeys.accountId
                                when (connectionsLauncher.mode) {
                                    0 -> connectionsLauncher.presenter.present(
                                        DeferredIntentArgs(publishableKey, accountId, eventReportingData, connectionsLauncher.hostedSurface, elementsSessionId, null, linkAppearance, amount, currency),
                                        null
                                    )
                                    else -> connectionsLauncher.presenter.present(
                                        DeferredIntentArgs(publishableKey, accountId, eventReportingData, connectionsLauncher.hostedSurface, elementsSessionId, null, linkAppearance, amount, currency),
                                        null
                                    )
                                }
                            }
                        } else {
                            val connectionsLauncher = vm.connectionsLauncher
                            if (connectionsLauncher != null) {
                                val apiKeys = apiKeysProvider.get() as ApiKeys
                                val accountKeys = apiKeysProvider.get() as ApiKeys
                                val linkAppearance = args.linkAppearance
                                val publishableKey = apiKeys.publishableKey
                                val accountId = accountKeys.accountId
                                when (connectionsLauncher.mode) {
                                    0 -> connectionsLauncher.presenter.present(
                                        DeferredSetupArgs(publishableKey, accountId, eventReportingData, connectionsLauncher.hostedSurface, elementsSessionId, null, linkAppearance),
                                        null
                                    )
                                    else -> connectionsLauncher.presenter.present(
                                        DeferredSetupArgs(publishableKey, accountId, eventReportingData, connectionsLauncher.hostedSurface, elementsSessionId, null, linkAppearance),
                                        null
                                    )
                                }
                            }
                        }
                    }
                }
            }
        }
        Unit
    }
        3 -> {
        val cancelRunnable = this.receiver as FormActivity
        cancelRunnable.f(EmptyResult.VALUE)
        cancelRunnable.finish()
        Unit
    }
        2 -> (this.receiver as HostView).fetchFocusRect()
        21 -> {
        (this.receiver as SheetStateViewModel).goBack()
        Unit
    }
        // Navigates to loading before passing linkConfiguration to completionHandler. Without a
        // handler, neither step happens.
        19 -> {
        val sheetViewModel = this.receiver as LinkFlowViewModel
        val function2 = sheetViewModel.completionHandler
        if (function2 != null) {
            val navController = sheetViewModel.navController
            navController?.navigate("loading", NavigateOptions(false, true, navController))
            function2.invoke(sheetViewModel.linkConfiguration)
        }
        Unit
    }
        24 -> {
        val finishOnStateRunnable = this.receiver as FinishController
        finishOnStateRunnable.finishNow()
        Unit
    }
        // Replaces whatever screen state was set with IdleState by direct assignment.
        15 -> {
        val walletState = this.receiver as LinkFlowViewModel
        val value = IdleState.VALUE
        walletState.screenState.value = value
        Unit
    }
        // Toggles isExpanded with a compare-and-set loop. If another writer changes uiStateFlow
        // between the read and the swap, the loop rereads and retries, so that update is not
        // overwritten. For example, false becomes true, and a second call turns it back to false.
        26 -> {
        val googlePayButtonViewModel = this.receiver as ButtonViewModel
        var value: ButtonUiState
        do {
            val _uiState = googlePayButtonViewModel.uiStateFlow
            val current = _uiState.value
            value = current as ButtonUiState
        } while (!_uiState.compareAndSet(current, ButtonUiState.copyWith(value, null, !value.isExpanded, false, null, 223
            )))
        // EXPANDED is reported at most once per view model. hasReportedExpansion is set before
        // reporting and is not cleared here, so collapsing and expanding again reports nothing.
        if ((googlePayButtonViewModel.uiStateFlow.value as ButtonUiState).isExpanded && !googlePayButtonViewModel.hasReportedExpansion) {
            googlePayButtonViewModel.hasReportedExpansion = true
            googlePayButtonViewModel.eventReporter.report(AnalyticsEvent.EXPANDED, null)
        }
        Unit
    }
        // Launches WalletActionCoroutine in the scope obtained for the view model and returns at
        // once, without waiting for the coroutine.
        25 -> {
        val googlePayButtonViewModel = this.receiver as WalletActionViewModel
        androidx.lifecycle.k0_2.j(googlePayButtonViewModel).launch(block = WalletActionCoroutine(googlePayButtonViewModel, null))
        Unit
    }
        // A registered onGooglePayReady callback takes precedence: it is invoked and no launch
        // happens. Otherwise a request is built from the current selection and configuration.
        // launcher.launch runs only when a selection exists and toLaunchParams returns non-null.
        5 -> {
        val googlePayHelper = this.receiver as GooglePayHelper
        val onGooglePayReady = googlePayHelper.readyCallbacks.onGooglePayReady
        if (onGooglePayReady != null) {
            onGooglePayReady.invoke()
        } else {
            val elementsSession = googlePayHelper.selectionSource.selection.value as SelectedMethod?
            val googlePayPaymentMethodLauncher = if (elementsSession != null) {
                val googlePaySettings = googlePayHelper.configuration.googlePay
                val cardBrandAcceptanceState = googlePayHelper.configuration.preferredNetworks
                val googlePayEnvironment = googlePayHelper.configuration.sheetStyle
                val isJcbEnabled = googlePayHelper.configuration.allowsDelayedMethods
                val googlePayConfiguration = GooglePayArgs(googlePayHelper.configuration.merchantName, googlePayHelper.configuration.customer, googlePaySettings, googlePayHelper.configuration.billingDefaults, googlePayEnvironment, isJcbEnabled, googlePayHelper.configuration.requiresShipping, googlePayHelper.configuration.billingCollection, cardBrandAcceptanceState, googlePayHelper.configuration.allowsRemoval, googlePayHelper.configuration.paymentMethodOrder, googlePayHelper.configuration.externalMethods, googlePayHelper.configuration.cardBrands)
                // linkState is null when metadata has no customerData.
                val googlePayIsReadyOverride = GooglePayMapping.toLaunchParams(elementsSession, googlePayConfiguration, googlePayHelper.metadata.customerData?.linkState)
                if (googlePayIsReadyOverride != null) {
                    val linkSettings = googlePayHelper.configuration.linkSettings
                    val style = googlePayHelper.metadata.style
                    val intentInfo = googlePayHelper.metadata.intentInfo
                    val customerInfo = googlePayHelper.customerInfo
                    GooglePayLaunchRequest(intentInfo, googlePayIsReadyOverride, linkSettings, customerInfo, style)
                } else null
            } else null
            if (googlePayPaymentMethodLauncher != null) {
                googlePayHelper.launcher.launch(googlePayPaymentMethodLauncher)
            }
        }
        Unit
    }
        1 -> {
        val activity = this.receiver as HostView
        if (!activity.isFocused && !activity.hasFocus()) {
            if (activity.hasFocus()) {
                activity.findFocus()?.clearFocus()
                activity.clearFocus()
            }
        } else {
            // Reached when the view itself is focused or one of its descendants holds focus; focus
            // is then cleared from the view.
            activity.clearFocus()
        }
        Unit
    }
        13 -> {
        androidx.room.O_2.`_access$onClosed`(this.receiver as androidx.room.O_2)
        Unit
    }
        23 -> {
        val viewModel = this.receiver as SheetStateViewModel
        viewModel.selectWallet(LinkChoice(false), WalletPosition.SheetTopWallet)
        Unit
    }
        9 -> {
        val userInputsViewModel = this.receiver as StepsViewModel
        userInputsViewModel.state.update { state: StepsState ->
            // Step back to the previous step unless already on the first one.
            val ordinal = state.currentStep.ordinal
            // On the first step the same state object is returned, so the StateFlow keeps its
            // value. For example, ordinal 2 moves to Step.entries[1].
            if (ordinal != 0) {
                state.copy(currentStep = Step.entries[ordinal - 1])
            } else {
                state
            }
        }
        Unit
    }
        // Flushes pending focus changes. Listeners on the active target's ancestor chain receive
        // their new state, and every other pending listener receives Inactive. Then onInvalidate
        // runs and both pending sets are emptied. With no active target, every pending listener
        // goes straight to Inactive.
        28 -> {
        val invalidatorCallback = this.receiver as FocusInvalidator
        val focusInvalidator = invalidatorCallback.activeTargetRef.get() as FocusTarget?
        val focusTargets = invalidatorCallback.focusTargets
        val focusListeners = invalidatorCallback.focusListeners
        if (focusInvalidator == null) {
            // Sets every listener node still in the set to Inactive.
            val elements = focusListeners.elements
            val metadata = focusListeners.metadata
            // Each metadata word covers a group of eight slots, and groups run from 0 to
            // metadata.size - 2, so the last word is never scanned. An array of fewer than two
            // words skips the loop.
            val lastIndex = metadata.size - 2
            if (lastIndex >= 0) {
                var group = 0
                while (true) {
                    var slots = metadata[group]
                    // Skips a group when each of its eight bytes has bit 7 set and bit 0 clear.
                    // (~slots shl 7) moves each byte's bit 0 into its bit 7, and the mask
                    // -0x7f7f7f7f7f7f7f80L, which is 0x80 in every byte, keeps bit 7 only where
                    // both conditions hold.
                    if ((slots.inv() shl 7 and slots and -0x7f7f7f7f7f7f7f80L) != -0x7f7f7f7f7f7f7f80L) {
                        // fullCount is 8 for every group before lastIndex and 7 for the last one,
                        // because (group - lastIndex).inv() is negative only when group equals
                        // lastIndex. For example, with lastIndex 3: group 1 gives inv(-2) = 1,
                        // shift 0, count 8; group 3 gives inv(0) = -1, shift 1, count 7.
                        val fullCount = 8 - ((group - lastIndex).inv() ushr 31)
                        for (slot in 0 until fullCount) {
                            // Only a low byte below 128 is treated as an occupied slot, whose
                            // element at index group * 8 + slot is a listener. Shifting right by 8
                            // brings the next slot's byte down.
                            if ((slots and 0xffL) < 128L) {
                                (elements[(group shl 3) + slot] as FocusListenerNode).onFocusStateChange(FocusStatus.Inactive)
                            }
                            slots = slots shr 8
                        }
                        // A count of 7 means the last group has just been scanned, so the loop
                        // stops.
                        if (fullCount != 8) {
                            break
                        }
                    }
                    // Also stops after lastIndex when the final group was skipped by the check
                    // above.
                    if (group == lastIndex) {
                        break
                    }
                    group++
                }
            }
        } else if (focusInvalidator.isAttached) {
            // The target is invalidated only if it is pending in focusTargets, and always before
            // targetState is read.
            if (focusTargets.contains(focusInvalidator)) {
                focusInvalidator.invalidateFocus()
            }
            val targetState = focusInvalidator.focusStatus()
            if (!focusInvalidator.node.isAttached) {
                Checks.fail("visitAncestors called on an unattached node")
            }
            // The walk starts at the target's own node and climbs its chain through parent. It
            // then moves to each ancestor layout node, starting from that node's chain tail, and
            // handles listeners that are still pending on the way.
            var descendent: ModifierNode? = focusInvalidator.node
            var selfClosestDescendant: LayoutTreeNode? = LayoutNodes.requireLayoutNode(focusInvalidator)
            var numVisitedAncestors = 0
            while (selfClosestDescendant != null) {
                // A layout node whose chain head has no bit of 0x1400 in aggregateChildKindSet is
                // passed over without walking its chain.
                if ((selfClosestDescendant.nodeChain.head.aggregateChildKindSet and 0x1400) != 0) {
                    while (descendent != null) {
                        val kindSet = descendent.kindSet
                        if ((kindSet and 0x1400) != 0) {
                            // numVisitedAncestors counts nodes with bit 0x400 met so far,
                            // including the target's own node. A listener met while the count is 0
                            // or 1 gets targetState; one met after a second such node gets
                            // ActiveParent.
                            if ((kindSet and 0x400) != 0) {
                                numVisitedAncestors++
                            }
                            if (descendent is FocusListenerNode && focusListeners.contains(descendent)) {
                                if (numVisitedAncestors <= 1) {
                                    descendent.onFocusStateChange(targetState)
                                } else {
                                    descendent.onFocusStateChange(FocusStatus.ActiveParent)
                                }
                                // Removing the listener stops it from being notified twice, so the
                                // sweep below reaches only listeners the walk did not meet.
                                focusListeners.remove(descendent)
                            }
                        }
                        descendent = descendent.parent
                    }
                }
                selfClosestDescendant = selfClosestDescendant.parentLayout()
                // descendent restarts at the parent layout's chain tail. When there is no parent,
                // both become null and the walk ends.
                descendent = selfClosestDescendant?.nodeChain?.tail
            }
            // Sets every listener node that was not reached above to Inactive.
            val elements = focusListeners.elements
            val metadata = focusListeners.metadata
            val lastIndex = metadata.size - 2
            if (lastIndex >= 0) {
                var group = 0
                while (true) {
                    var slots = metadata[group]
                    if ((slots.inv() shl 7 and slots and -0x7f7f7f7f7f7f7f80L) != -0x7f7f7f7f7f7f7f80L) {
                        val fullCount = 8 - ((group - lastIndex).inv() ushr 31)
                        for (slot in 0 until fullCount) {
                            if ((slots and 0xffL) < 128L) {
                                (elements[(group shl 3) + slot] as FocusListenerNode).onFocusStateChange(FocusStatus.Inactive)
                            }
                            slots = slots shr 8
                        }
                        if (fullCount != 8) {
                            break
                        }
                    }
                    if (group == lastIndex) {
                        break
                    }
                    group++
                }
            }
        }
        // onInvalidate still sees both pending sets before they are emptied, and
        // isInvalidationScheduled stays true until all of this work is done.
        invalidatorCallback.onInvalidate.invoke()
        focusTargets.clear()
        focusListeners.clear()
        invalidatorCallback.isInvalidationScheduled = false
        Unit
    }
        14 -> {
        (this.receiver as androidx.activity.w_2).c()
        Unit
    }
        // Runs under the l monitor. When k is set, the keys of d are copied while lock e is held,
        // and the loop then runs on that copy after unlocking. a() is called only if every copied
        // key is a t_2, which includes the case of no keys at all.
        12 -> {
        val sqLiteStatements = this.receiver as androidx.room.o_2
        synchronized(sqLiteStatements.l) {
            val definition = sqLiteStatements.k
            if (definition != null) {
                val lock = sqLiteStatements.e
                lock.lock()
                val observers: Iterable<Any?> = try {
                    sqLiteStatements.d.keys.toList()
                } finally {
                    lock.unlock()
                }
                val list = ArrayList<Any?>()
                for (item in observers) {
                    val observer = item as androidx.room.k
                    if (observer !is androidx.room.t_2) {
                        list.add(item)
                    }
                }
                if (list.isEmpty()) {
                    definition.a()
                }
            }
            // Whatever happened above, every tableFlags entry is reset to false and needsSync is
            // set while the states lock is held. finally releases the lock even if the array cast
            // fails.
            val tableStates = sqLiteStatements.c.h
            val statesLock = tableStates.lock as ReentrantLock
            statesLock.lock()
            try {
                val flags = tableStates.tableFlags as BooleanArray
                Arrays.fill(flags, 0, flags.size, false)
                tableStates.needsSync = true
            } finally {
                statesLock.unlock()
            }
        }
        Unit
    }
        else -> {
        // onClear runs when there is no active child or the root target reports Inactive;
        // otherwise nothing happens.
        val focusInvalidator = this.receiver as FocusOwnerState
        if (focusInvalidator.activeChild == null || focusInvalidator.rootTarget.focusStatus() == FocusStatus.Inactive) {
            focusInvalidator.onClear.invoke()
        }
        Unit
    }
    }
}
