/*
 * Routes each value collected from a flow to one handler chosen by caseId. target and scope hold
 * whatever objects that handler casts them to. caseId is fixed at construction, so one instance
 * always runs the same branch of emit, and the casts only hold if the constructor arguments match
 * that branch. The branches track focus, hover, press and ripple interactions, animate sizes,
 * filter or map values, finish payment activities, rebuild an address form controller and derive
 * an MFA status from a session token. Several branches pass their result on to target as a
 * downstream FlowCollector, so emit suspends until that collector accepts the value.
 */
package app.core.util

import address.AddressCallbacks
import address.AddressFields
import address.FieldRequirement
import address.FormControllerState
import inputaddress.InputAddressViewModel
import address.ShippingDetails
import android.app.Activity
import android.content.Intent
import androidx.core.os.bundleOf
import androidx.lifecycle.viewModelScope
import animation.SizeAnimator
import cards.DefaultCardRanges
import checkout.AddressDefaults
import checkout.LookupFound
import checkout.PaymentMethodLookup
import checkout.PaymentOptionResult
import checkout.PaymentSheetResult
import checks.BuilderChecks
import client.AuthHolder
import collection.ObjectList
import com.google.android.gms.tasks.Task
import com.stripe.android.googlepaylauncher.GooglePayLauncherActivity
import com.stripe.android.paymentsheet.PaymentOptionsActivity
import com.stripe.android.paymentsheet.PaymentSheetActivity
import di.BuilderProvider
import di.FormBuilder
import app.forms.ActionResult
import elements.AutocompleteAddressType
import elements.NormalAddressType
import elements.PhoneNumberState
import encoding.Base64Table
import formargs.FormArguments
import formcontrol.FormController
import forms.AddressSpec
import forms.FormSchema
import geometry.Size
import graphics.ColorValue
import indication.PressedStateNode
import java.io.Closeable
import java.io.EOFException
import json.JsonCodec
import json.JsonMap
import json.JsonValue
import json.JsonValues
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import linking.NoLinkConfiguration
import material.InteractionBits
import mfa.AssuranceLevel
import mfa.MfaStatus
import modes.ModeResolver
import motion.SizeChangeJob
import node.NodeInvalidation
import packet.PacketBuilder
import packet.ReadPacket
import prefs.PreferenceKey
import prefs.StoredPreferences
import resources.ResourceRepository
import result.ResultLauncher
import ripple.RippleAlphaValues
import ripple.RippleContainers
import ripple.RippleHostView
import ripple.RippleModifierNode
import ripple.RippleNode
import screen.ScreenState
import selection.SavedSelection
import selection.SelectionState
import selectionui.SelectionViewModel
import session.AuthSession
import session.SocketEvent
import session.SocketMessage
import snapshots.ModeSnapshot
import state.MutableState
import statelayer.StateLayer
import streams.PacketReads
import text.PacketText
import app.db.actions.StringUtils2
import wallet.WalletUiState
import wallet.WalletViewModel

/**
 * target and scope are untyped, and each branch casts them to its own types, so a mismatched pair
 * fails with ClassCastException on the first emitted value.
 */
class CollectorDispatcher(
    @JvmField val caseId: Int,
    @JvmField val target: Any?,
    @JvmField val scope: Any?
) : FlowCollector<Any?> {

    /**
     * Sets the activity result with the option result under extra_activity_result, waits on
     * awaitDismiss, closes every Closeable back stack entry, then finishes. setResult has to come
     * before finish for the result to reach the caller.
     */
    suspend fun finishWithPaymentOptionResult(callback: PaymentOptionResult) {
        val activity: Activity = target as PaymentOptionsActivity
        activity.setResult(
            callback.resultCode,
            Intent().putExtras(bundleOf("extra_activity_result" to callback))
        )
        (scope as ScreenState).awaitDismiss()
        // The back stack value is cast to Iterable. Entries that are not Closeable are skipped, so
        // only entries that implement Closeable get released before the activity ends.
        for (navigationItem in (target as PaymentOptionsActivity).f().navigationHandler.backStack.value as Iterable<*>) {
            if (navigationItem is Closeable) {
                navigationItem.close()
            }
        }
        (target as PaymentOptionsActivity).finish()
    }

    /**
     * Follows the same order as finishWithPaymentOptionResult, except the result goes to the
     * activity's h method instead of an Intent built here.
     */
    suspend fun finishWithPaymentSheetResult(paymentResult: PaymentSheetResult) {
        (target as PaymentSheetActivity).h(paymentResult)
        (scope as ScreenState).awaitDismiss()
        for (navigationItem in (target as PaymentSheetActivity).f().navigationHandler.backStack.value as Iterable<*>) {
            if (navigationItem is Closeable) {
                navigationItem.close()
            }
        }
        (target as PaymentSheetActivity).finish()
    }

    override suspend fun emit(value: Any?) {
        // Each branch treats value, target and scope as the types it needs. The else branch covers
        // every caseId not listed above.
        when (caseId) {
            0 -> {
                val event = value as Interaction
                // Keeps a list of active Focus interactions, and an Unfocus removes the Focus it
                // refers to. The boolean stays true while any focus is open: two Focus events
                // followed by one Unfocus leave it true.
                val eventList = target as ArrayList<Interaction>

                if (event is Focus) eventList.add(event)
                else if (event is Unfocus) eventList.remove(event.focus)

                (scope as MutableState<Boolean>).value = eventList.isNotEmpty()
            }
            1 -> {
                val event = value as Interaction
                val processor = target as ObjectList

                // Start events are stored, and each end event removes the start it points to:
                // HoverExit its enter, Unfocus its focus, Release and Cancel their press. Only
                // still-active interactions remain in the list.
                if (event is HoverEnter || event is Focus || event is Press) {
                    processor.add(event)
                } else if (event is HoverExit) {
                    processor.remove(event.enter)
                } else if (event is Unfocus) {
                    processor.remove(event.focus)
                } else if (event is Release) {
                    processor.remove(event.press)
                } else if (event is Cancel) {
                    processor.remove(event.press)
                }

                // bit 1: focused, bit 2: hovered, bit 4: pressed
                var eventMask = 0
                // Only the first size entries of content are scanned; slots past size are ignored.
                val buffer = processor.content
                val count = processor.size
                val logic = scope as InteractionBits

                // The mask is rebuilt from the whole list on every event, so overlapping
                // interactions are handled. With a Focus and two Presses active, releasing one
                // Press still leaves mask 1 or 4 = 5.
                for (i in 0 until count) {
                    when (buffer[i] as Interaction) {
                        is HoverEnter -> eventMask = eventMask or 2
                        is Focus -> eventMask = eventMask or 1
                        is Press -> eventMask = eventMask or 4
                        else -> {}
                    }
                }

                logic.bits.setIntValue(eventMask)
            }
            2 -> {
                // Animates only when both the current and new sizes are specified and the float in
                // their low 32 bits differs. Otherwise, including when either side is unspecified,
                // the animator jumps straight to the new value.
                val newSize = (value as Size).packedValue
                val channel = target as SizeAnimator
                // 9205357640488583168 is the packed (NaN, NaN) value of an unspecified size
                if (((channel.currentValue() as Size).packedValue and 0x7fffffff7fffffffL) != 9205357640488583168L &&
                    (newSize and 0x7fffffff7fffffffL) != 9205357640488583168L &&
                    Float.fromBits(((channel.currentValue() as Size).packedValue and 0xffffffffL).toInt()) !=
                    Float.fromBits((newSize and 0xffffffffL).toInt())
                ) {
                    (scope as CoroutineScope).launch(block = SizeChangeJob(channel, newSize, null))
                } else {
                    // This also covers the first specified size after an unspecified one, since
                    // there is then no specified start value to animate from.
                    channel.snapTo(Size(newSize))
                }
            }
            3 -> {
                val event = value as Interaction
                // A Press adds a ripple to a host view obtained from the node's ripple container.
                // The container is created on first use and cached on the node, so later presses
                // reuse it.
                val handler = target as RippleNode
                if (event is Press) {
                    var container = handler.rippleContainer
                    if (container == null) {
                        container = RippleContainers.create(handler.view)
                        handler.rippleContainer = container
                    }
                    val hostView = container!!.getRippleHostView(handler)
                    val rippleSize = handler.rippleSize
                    val rippleRadius = handler.rippleRadius
                    val color = (handler.colorState.value as ColorValue).packedValue
                    val pressedAlpha = (handler.rippleAlphaState.value as RippleAlphaValues).pressedAlpha
                    val onInvalidate = handler.onInvalidateRipple
                    hostView.addRipple(event, handler.bounded, rippleSize, rippleRadius, color, pressedAlpha, onInvalidate)
                    // Storing the host view lets a later Release or Cancel find it and remove the
                    // ripple. If no press was seen, the stored value is null and the safe call
                    // skips removal.
                    handler.rippleHostViewState.value = hostView
                } else if (event is Release) {
                    (handler.rippleHostViewState.value as RippleHostView?)?.removeRipple()
                } else if (event is Cancel) {
                    (handler.rippleHostViewState.value as RippleHostView?)?.removeRipple()
                } else {
                    // Interactions other than Press, Release and Cancel go to the state layer,
                    // together with scope as its coroutine scope.
                    handler.stateLayer.handleInteraction(event, scope as CoroutineScope)
                }
            }
            4 -> {
                val event = value as Interaction
                val manager = target as RippleModifierNode
                // Press interactions are queued in pendingInteractions while hasValidSize is
                // false; this branch adds to the queue but never drains it. Other interactions go
                // to a state layer created on first use.
                if (event is PressInteraction) {
                    if (manager.hasValidSize) {
                        manager.handlePressInteraction(event)
                    } else {
                        manager.pendingInteractions.add(event)
                    }
                } else {
                    var layer = manager.stateLayer
                    if (layer == null) {
                        layer = StateLayer(manager.bounded, manager.rippleAlpha)
                        // invalidateDraw runs once, when the state layer is first created, so the
                        // node draws again with the new layer.
                        NodeInvalidation.invalidateDraw(manager)
                        manager.stateLayer = layer
                    }
                    layer.handleInteraction(event, scope as CoroutineScope)
                }
            }
            5 -> {
                val event = value as Interaction
                // Counts open presses: Press adds one, and Release or Cancel subtracts one. With
                // two presses and one release the count is 1, and pressed stays true.
                val pendingInteractionCount = target as Ref.IntRef
                if (event is Press) pendingInteractionCount.element++
                else if (event is Release) pendingInteractionCount.element--
                else if (event is Cancel) pendingInteractionCount.element--
                val isNotEmpty = pendingInteractionCount.element > 0
                val nodeCoordinator = scope as PressedStateNode
                // Semantics are invalidated only when pressed actually changes, not on every
                // interaction.
                if (nodeCoordinator.pressed != isNotEmpty) {
                    nodeCoordinator.pressed = isNotEmpty
                    NodeInvalidation.invalidateSemantics(nodeCoordinator)
                }
            }
            6 -> {
                val query = value as Set<String>
                val stringIds = scope as Array<String>
                // Each id in scope is tested against every name in the emitted set. An id is added
                // once even if several names match, because matchedIds is a set.
                val matchedIds = buildSet {
                    for (id in stringIds) {
                        for (tableName in query) {
                            if (StringUtils2.matches(id, tableName)) {
                                add(id)
                            }
                        }
                    }
                }
                val finalResult = if (matchedIds.isEmpty()) null else matchedIds
                // An empty match emits nothing, so the downstream collector only ever sees
                // non-empty sets.
                if (finalResult != null) {
                    val collector = target as FlowCollector<Any?>
                    collector.emit(finalResult)
                }
            }
            7 -> {
                // Null tasks are ignored. A non-null task is launched first, then has_launched is
                // stored in the view model's saved state and a launched event is emitted.
                val task = value as Task<*>?
                if (task != null) {
                    val launcher = target as ResultLauncher
                    launcher.launch(task, null)
                    val f = GooglePayLauncherActivity.n
                    val vm = (scope as GooglePayLauncherActivity).g()
                    vm.savedStateHandle.set("has_launched", true)
                    vm.launchedEvents.tryEmit(null)
                }
            }
            8 -> {
                val preferences = value as StoredPreferences
                // A missing preference reads as null and falls back to true, so the collector gets
                // true until false is stored under the key.
                val boolResult = preferences.get(scope as PreferenceKey) as Boolean? ?: true
                val collector = target as FlowCollector<Any?>
                collector.emit(boolResult)
            }
            9 -> {
                val snapshot = value as ModeSnapshot
                val collector = target as FlowCollector<Any?>
                // Each snapshot is mapped through the resolver and forwarded one for one to the
                // collector.
                val mode = (scope as ModeResolver).resolveMode(snapshot)
                collector.emit(mode)
            }
            10 -> finishWithPaymentOptionResult(value as PaymentOptionResult)
            11 -> finishWithPaymentSheetResult(value as PaymentSheetResult)
            12 -> {
                // Rebuilds the address form each time a pair of shipping details and a checkbox
                // flag arrives. A null flag counts as false, and null details give empty initial
                // values.
                val pair = value as Pair<*, *>
                val addressDetails = pair.first as ShippingDetails?
                val isChecked = (pair.second as Boolean?) ?: false
                val newState = if (addressDetails != null) AddressFields.toInitialValues(addressDetails, null) else emptyMap()
                val viewModel = target as InputAddressViewModel
                val viewState = viewModel.formControllerFlow
                val builder = (scope as BuilderProvider).get() as FormBuilder
                builder.scope = viewModel.viewModelScope
                builder.merchantName = ""
                // Autocomplete is used only when the flag is false and the address has no line1.
                // Details with line1 set, or a checked flag, give the normal address element.
                val useAutocomplete = if (!isChecked) addressDetails?.address?.line1 == null else false
                val config = viewModel.args.config
                val navigateToAutocomplete = viewModel::navigateToAutocompleteScreen

                // A config with no additional phone setting leaves the phone field optional, the
                // same as an explicit OPTIONAL.
                val phoneState = when (config?.additionalFields?.phone) {
                    FieldRequirement.HIDDEN -> PhoneNumberState.HIDDEN
                    FieldRequirement.OPTIONAL -> PhoneNumberState.OPTIONAL
                    FieldRequirement.REQUIRED -> PhoneNumberState.REQUIRED
                    null -> PhoneNumberState.OPTIONAL
                }

                val baseSpec = if (useAutocomplete) {
                    val countryCode = config?.defaultCountry
                    val countries = config?.autocompleteCountries
                    val element = AutocompleteAddressType(countryCode, countries, phoneState, navigateToAutocomplete)
                    AddressSpec(null, element, false, 39)
                } else {
                    val countryCode = config?.defaultCountry
                    val countries = config?.autocompleteCountries
                    val element = NormalAddressType(countryCode, countries, phoneState, navigateToAutocomplete)
                    AddressSpec(null, element, false, 39)
                }

                val configuredSpec: AddressSpec?
                if (config != null) {
                    configuredSpec = AddressSpec(
                        baseSpec.apiPath,
                        config.allowedCountries,
                        baseSpec.displayFields,
                        baseSpec.showLabel,
                        baseSpec.type,
                        baseSpec.hideCountry
                    )
                } else {
                    configuredSpec = null
                }

                val elements = listOf(configuredSpec ?: baseSpec)
                builder.formSchema = FormSchema(elements)
                builder.initialValues = newState
                // Both builder fields are assigned above, so these checks pass as long as those
                // assignments stay before them.
                BuilderChecks.requireSet(builder.scope, CoroutineScope::class.java)
                BuilderChecks.requireSet(builder.merchantName, String::class.java)
                val formSchema = builder.formSchema
                val options = builder.initialValues
                val merchantName = builder.merchantName
                val context = builder.parent.context.applicationContext
                val resourceRepository = ResourceRepository(context)
                val formArguments = FormArguments(
                    resourceRepository,
                    null,
                    options as Map<*, *>,
                    null,
                    null,
                    merchantName,
                    DefaultCardRanges,
                    AddressDefaults(),
                    false,
                    AddressCallbacks(6),
                    NoLinkConfiguration
                )
                val controller = FormController(formArguments)
                // Assigning a new FormControllerState replaces the whole form. Values entered in
                // the previous controller carry over only through initialValues built from the
                // shipping details.
                viewState.value = FormControllerState(formSchema, controller)
            }
            13 -> {
                // scope is a mapping function applied to each value, and its result is forwarded.
                // This case acts as a map step between two flows.
                val mapped = (scope as (Any?) -> Any?).invoke(value)
                val targetCollector = target as FlowCollector<Any?>
                targetCollector.emit(mapped)
            }
            14 -> {
                val result = value as ActionResult
                val uiState = (scope as WalletViewModel).uiState.value as WalletUiState
                // uiState is read fresh on every emission. When confirmation is required, true is
                // emitted only once the result reports complete; otherwise every result emits
                // true.
                val continueCollection = if (uiState.requiresConfirmation) result.isComplete() else true
                (target as FlowCollector<Any?>).emit(continueCollection)
            }
            15 -> {
                val msg = value as SocketMessage
                // Non-event messages yield MfaStatus(false, false). For an event, the access
                // token's middle segment is Base64-decoded into JSON claims to find the current
                // assurance level.
                val status = if (msg is SocketEvent) {
                    val auth = (scope as AuthHolder).auth as AuthSession
                    // A missing session throws, which ends the collection with
                    // IllegalStateException instead of emitting a status.
                    val token = auth.currentSession()?.accessToken
                        ?: throw IllegalStateException("Current session is null")
                    val parts = token.split(".")
                    // Splitting on dots gives header, payload and signature. A token with no dot
                    // makes parts[1] throw IndexOutOfBoundsException.
                    val payload = parts[1]

                    // Base64 text without padding, packed into a readable buffer
                    val textPacket = PacketBuilder()
                    val encoded: ReadPacket
                    try {
                        // Trailing = padding is stripped, so the loop below sees only data
                        // characters and can use the size of the last group to know how many bytes
                        // it holds.
                        PacketText.writeText(textPacket, payload.dropLastWhile { it == '=' })
                        encoded = textPacket.build()
                    } catch (e: Throwable) {
                        // On failure the builder is closed before the exception is rethrown, so
                        // its buffers are not left open.
                        textPacket.close()
                        throw e
                    }

                    // Every four characters carry 24 bits, written out as up to three bytes
                    val bytesPacket = PacketBuilder()
                    val decoded: ReadPacket
                    try {
                        val chunk = ByteArray(4)
                        while (encoded.remaining() > 0L) {
                            // read is how many characters this group holds; a short final group
                            // gives a read below four.
                            val read = PacketReads.readAvailable(encoded, chunk, 0, 4)
                            var bits = 0
                            for (index in 0 until 4) {
                                // Each character is looked up in the decode table and masked to
                                // six bits. The first character lands in the highest of the 24
                                // bits.
                                val sextet = Base64Table.DECODE[chunk[index].toInt() and 0xff].toByte().toInt() and 0x3f
                                bits = bits or (sextet shl ((3 - index) * 6))
                            }
                            // missing sets how many bytes to write, counting down from byte 2 (the
                            // top eight bits) to byte missing. Four characters write 3 bytes,
                            // three write 2, two write 1, and a single leftover character writes
                            // none. Stale characters left in chunk from the previous group only
                            // reach low bits that are not written.
                            val missing = 4 - read
                            if (missing <= 2) {
                                var byteIndex = 2
                                while (true) {
                                    bytesPacket.writeByte(((bits shr (byteIndex * 8)) and 0xff).toByte())
                                    if (byteIndex == missing) {
                                        break
                                    }
                                    byteIndex--
                                }
                            }
                        }
                        decoded = bytesPacket.build()
                    } catch (e: Throwable) {
                        bytesPacket.close()
                        throw e
                    }

                    // The array starts at the decoded length, capped at Int.MAX_VALUE. It doubles
                    // when filled and is trimmed to offset afterwards, so bytes ends up exactly
                    // the size read. The loop stops when readAvailable returns zero or less.
                    var bytes = ByteArray(minOf(Int.MAX_VALUE.toLong(), decoded.remaining()).coerceAtLeast(0L).toInt())
                    var offset = 0
                    while (offset < Int.MAX_VALUE) {
                        val read = PacketReads.readAvailable(decoded, bytes, offset, minOf(Int.MAX_VALUE, bytes.size) - offset)
                        if (read <= 0) {
                            break
                        }
                        offset += read
                        if (bytes.size == offset) {
                            bytes = bytes.copyOf(offset * 2)
                        }
                    }
                    if (offset < 0) {
                        throw EOFException("Not enough bytes available to read 0 bytes: " + (0 - offset) + " more required")
                    }
                    if (offset != bytes.size) {
                        bytes = bytes.copyOf(offset)
                    }
                    // The payload bytes are read as UTF-8 JSON text.
                    val claimsText = String(bytes, 0, bytes.size, Charsets.UTF_8)

                    val claims = JsonCodec.DEFAULT.decode(JsonMap.serializer(), claimsText) as JsonMap
                    // Only the aal claim is used. A missing claim, or a value other than aal1 or
                    // aal2, throws instead of emitting a status.
                    val aalClaim = claims["aal"] as JsonValue?
                    val level = (if (aalClaim != null) JsonValues.asPrimitive(aalClaim).contentOrNull() else null)
                        ?: throw IllegalStateException("No 'aal' claim found in JWT")
                    val currentAAL = if (level == "aal1") {
                        AssuranceLevel.AAL1
                    } else if (level == "aal2") {
                        AssuranceLevel.AAL2
                    } else {
                        throw IllegalArgumentException("Unknown AuthenticatorAssuranceLevel: " + level)
                    }

                    // The session is read a second time here, and any verified factor makes the
                    // next level AAL2. MfaStatus gets next-is-AAL2 first and current-is-AAL2
                    // second: a verified factor with an aal1 token gives MfaStatus(true, false).
                    val factors = auth.currentSession()?.user?.factors
                    val verifiedFactors = factors?.filter { it.status == "verified" } ?: emptyList()
                    val nextAAL = if (verifiedFactors.isNotEmpty()) AssuranceLevel.AAL2 else AssuranceLevel.AAL1
                    MfaStatus(nextAAL == AssuranceLevel.AAL2, currentAAL == AssuranceLevel.AAL2)
                } else {
                    MfaStatus(false, false)
                }
                val collector = target as FlowCollector<Any?>
                collector.emit(status)
            }
            else -> {
                // For any other caseId, a SavedSelection with a non-null id is looked up and, if
                // found, selected with true as the second argument. Any other selection, or a
                // failed lookup, leaves the selector unchanged.
                val current = (value as SelectionState).current
                val saved = if (current is SavedSelection) current else null
                if (saved != null) {
                    val selectionId = saved.id
                    if (selectionId != null) {
                        val found = (target as PaymentMethodLookup).find(selectionId)
                        if (found is LookupFound) {
                            val ui = scope as SelectionViewModel
                            ui.selector.select(found.paymentMethod, true)
                        }
                    }
                }
            }
        }
    }
}
