/*
 * Runs the click callbacks of several unrelated screens through one function object. The
 * constructor stores a kind code and three untyped slots, and invoke casts those slots back to the
 * types that kind expects before acting. Most kinds read or write Compose state, call a captured
 * lambda, or launch a coroutine on a captured scope or a view-model scope. Kind 12 returns a
 * computed value; every other kind returns Unit. A slot holding the wrong type for its kind fails
 * with a ClassCastException only when the handler runs, not when it is built.
 */
package app.analysis

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import androidx.activity.result.ActivityResultLauncher
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateMap
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavHostController
import app.checkout.BaseSheetViewModel
import app.checkout.PaymentActionsHolder
import app.checkout.manage.EditPaymentMethodAction
import app.checkout.manage.ManageScreenInteractor
import app.checkout.manage.ManageScreenState
import app.checkout.manage.SelectPaymentMethodAction
import app.checkout.navigation.ManageSavedPaymentMethodsScreen
import app.checkout.navigation.TransitionCoroutine
import app.dispatch3.SyteDexUiState
import app.editor.SyteDexViewModel
import app.forms.IdentifierSpec
import app.forms.entries.FormFieldEntry
import app.metadata.PaymentMethodMetadata
import app.navigation.NavigationCoroutine
import app.notifications.inbox.NotificationFilter
import app.notifications.inbox.NotificationSort
import app.notifications.inbox.NotificationViewModel
import app.payments.Address
import app.payments.CustomerStateHolder
import app.payments.DisplayableSavedPaymentMethod
import app.payments.PaymentRecorder
import app.settings.LanguageOption
import app.shared.ScreenTransition
import app.subscription.SubscriptionViewModel
import app.vision.VisionPreferenceCoroutine
import com.galveren.app.core.data.model.AnalysisType
import com.galveren.app.core.util.UserPrefsRepository
import inputaddress.AddressDetails
import inputaddress.AddressLauncherSucceeded
import inputaddress.InputAddressViewModel
import inputaddress.analytics.AddressCompletedEvent
import inputaddress.analytics.ReportEventCoroutine
import inputaddress.levenshtein
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * Callback handlers of several screens sharing one class; [kind] selects the handler.
 */
class ActionDispatcher : () -> Any? {
    /**
     * Selects the branch in invoke; 15, and any value not matched by 0 to 14, falls through to the
     * saved-payment-method branch.
     */
    @JvmField val kind: Int
    /**
     * Holds a MutableState for most kinds, but a NavHostController for kind 10, a StateFlow for
     * kind 12 and a CustomerStateHolder for kind 14, hence the Any? type.
     */
    @JvmField val stateDelegate: Any?
    @JvmField val captured: Any?
    @JvmField val payload: Any?

    constructor(
        stateDelegate: MutableState<*>,
        interactor: ManageScreenInteractor,
        paymentMethod: DisplayableSavedPaymentMethod,
    ) {
        // Fixed to the else branch of invoke, which reads ManageScreenState from stateDelegate and
        // dispatches to the interactor.
        kind = 15
        this.stateDelegate = stateDelegate
        captured = interactor
        payload = paymentMethod
    }

    /**
     * When the second argument is a MutableState, this overload is the more specific match and
     * wins over the next one, so that argument becomes stateDelegate; the next constructor takes
     * payload second instead.
     */
    constructor(captured: Any?, stateDelegate: MutableState<*>, payload: Any?, kind: Int) {
        this.kind = kind
        this.captured = captured
        this.stateDelegate = stateDelegate
        this.payload = payload
    }

    /**
     * Takes payload before stateDelegate; arguments passed in the wrong order only show up as a
     * cast failure when invoke runs.
     */
    constructor(captured: Any?, payload: Any?, stateDelegate: Any?, kind: Int) {
        this.kind = kind
        this.captured = captured
        this.payload = payload
        this.stateDelegate = stateDelegate
    }

    override fun invoke(): Any? {
        when (kind) {
            0 -> {
                // The analysis type is read from the state at click time, so a selection changed
                // after the handler was built is the one used.
                val dreamId = payload as String
                val selectedAnalysisType = stateDelegate as MutableState<AnalysisType>
                val type = selectedAnalysisType.value
                val viewModel = captured as AnalysisViewModel
                viewModel.viewModelScope.launch { StartAnalysisWithPreflight(viewModel, type, dreamId).invoke() }
            }
            1 -> {
                val onSubmit = captured as (Map<*, *>, String) -> Unit
                val answers = payload as SnapshotStateMap<*, *>
                val wakeAffect = stateDelegate as MutableState<String>
                // toMap copies the answers, so later edits to the SnapshotStateMap do not change
                // what onSubmit received.
                onSubmit(answers.toMap(), wakeAffect.value)
            }
            2 -> {
                val permissionLauncher = payload as ActivityResultLauncher<String>
                val uiState = stateDelegate as MutableState<SyteDexUiState>
                if (uiState.value.isRecording) {
                    // Appends the interim transcript to the saved content; content "hello" with
                    // interim "world" gives "hello world", while an empty interim gives "hello",
                    // which equals the content and skips the update.
                    val cleanText = (uiState.value.content + " " + uiState.value.interimTranscript).trim()
                    val viewModel = captured as SyteDexViewModel
                    if (!cleanText.isBlank() && cleanText != uiState.value.content) {
                        viewModel.updateContent(cleanText)
                    }
                    // The recognizer may be null; the recording flag is cleared on the view
                    // model's state either way.
                    viewModel.speechRecognizer?.stopListening()
                    val editorState = viewModel._uiState
                    editorState.value = editorState.value.copy(isRecording = false)
                } else {
                    // When not recording, this branch only requests the microphone permission and
                    // does not start listening itself.
                    permissionLauncher.launch("android.permission.RECORD_AUDIO")
                }
            }
            3 -> {
                val filter = payload as NotificationFilter
                val showMenu = stateDelegate as MutableState<Boolean>
                val uiState = (captured as NotificationViewModel)._uiState
                // The list is recomputed from the whole table, keeping the current sort and
                // search and changing only the filter.
                val current = uiState.value
                // current is read before update, so the sort and search come from that read while
                // the rest of the copy comes from the state update sees.
                uiState.update {
                    it.copy(
                        notifications = NotificationViewModel.filterNotifications((captured as NotificationViewModel).all, filter, current.sortBy, current.searchQuery),
                        selectedFilter = filter,
                    )
                }
                showMenu.value = false
            }
            4 -> {
                val sort = payload as NotificationSort
                val showMenu = stateDelegate as MutableState<Boolean>
                val uiState = (captured as NotificationViewModel)._uiState
                val current = uiState.value
                // Unlike the filter branch, this re-filters current.notifications, the list
                // already shown, instead of the view model's full table, so entries hidden by the
                // active filter or search stay out.
                uiState.update {
                    it.copy(
                        notifications = NotificationViewModel.filterNotifications(current.notifications, current.selectedFilter, sort, current.searchQuery),
                        sortBy = sort,
                    )
                }
                showMenu.value = false
            }
            5 -> {
                val lang = captured as LanguageOption
                val currentLanguage = payload as String
                val showConfirmDialog = stateDelegate as MutableState<String?>
                val code = lang.code
                // Choosing the language already in use leaves the dialog state untouched;
                // otherwise storing the code makes the state non-null.
                if (code != currentLanguage) {
                    showConfirmDialog.value = code
                }
            }
            6 -> {
                val onSelect = captured as (String) -> Unit
                val value = payload as String
                val pendingValue = stateDelegate as MutableState<String?>
                // The callback runs before the pending value is cleared, so it still sees the old
                // state if it reads it.
                onSelect(value)
                pendingValue.value = null
            }
            7 -> {
                val context = captured as Context
                val code = payload as String
                val copied = stateDelegate as MutableState<Boolean>
                val clipboard = context.getSystemService("clipboard") as ClipboardManager
                // The clip carries the code under the label recovery_code, and the copied flag is
                // set straight after.
                clipboard.setPrimaryClip(ClipData.newPlainText("recovery_code", code))
                copied.value = true
            }
            8 -> {
                val onDismiss = captured as () -> Unit
                // The MutableIntState itself is held, so the index checked is the one current at
                // click time.
                val slideIndex = payload as MutableIntState
                val showDismissConfirm = stateDelegate as MutableState<Boolean>
                // The first and the last slide close right away; any other asks for confirmation.
                if (slideIndex.intValue != -1 && slideIndex.intValue != 17) {
                    showDismissConfirm.value = true
                } else {
                    onDismiss()
                }
            }
            9 -> {
                val introScope = captured as CoroutineScope
                val showVisionIntro = stateDelegate as MutableState<Boolean>
                val userPreferences = payload as UserPrefsRepository
                // The intro is hidden at once, before the preference coroutine runs.
                showVisionIntro.value = false
                introScope.launch { VisionPreferenceCoroutine(userPreferences).invoke() }
            }
            10 -> {
                val scope = captured as CoroutineScope
                val subscriptionVm = payload as SubscriptionViewModel
                val navController = stateDelegate as NavHostController
                // Launches on the captured scope, so the navigation work is cancelled along with
                // that scope.
                scope.launch { NavigationCoroutine(subscriptionVm, navController).invoke() }
            }
            11 -> {
                val completedFormValues = (stateDelegate as MutableState<Map<IdentifierSpec, FormFieldEntry>?>).value
                val checkboxChecked = (payload as MutableState<Boolean>).value
                val viewModel = captured as InputAddressViewModel
                // The form is disabled first, before the address is built and the result is sent.
                viewModel.formEnabled.value = false
                // Each field is read from the completed values; a null map or a missing entry
                // gives null for that field.
                val name = completedFormValues?.get(IdentifierSpec.Name)?.value
                val city = completedFormValues?.get(IdentifierSpec.City)?.value
                val country = completedFormValues?.get(IdentifierSpec.Country)?.value
                val line1 = completedFormValues?.get(IdentifierSpec.Line1)?.value
                val line2 = completedFormValues?.get(IdentifierSpec.Line2)?.value
                val postalCode = completedFormValues?.get(IdentifierSpec.PostalCode)?.value
                val state = completedFormValues?.get(IdentifierSpec.State)?.value
                val address = Address(city, country, line1, line2, postalCode, state)
                val phoneNumber = completedFormValues?.get(IdentifierSpec.Phone)?.value
                val addressDetails = AddressDetails(name, address, phoneNumber, checkboxChecked)
                // Analytics are sent only when a country was entered; the result below is
                // delivered either way.
                if (country != null) {
                    val collectedAddress = viewModel.collectedAddress
                    // Counts as an autocomplete pick whenever the previously collected address has
                    // a line1.
                    val autocompleteSuggestionSelected = collectedAddress.value?.address?.line1 != null
                    // With no previous address, every field is compared with an empty string.
                    val previousAddress = collectedAddress.value?.address
                    // Total number of edits made against the previously collected address.
                    val editDistance = levenshtein(city ?: "", previousAddress?.city ?: "") +
                        levenshtein(country, previousAddress?.country ?: "") +
                        levenshtein(line1 ?: "", previousAddress?.line1 ?: "") +
                        levenshtein(line2 ?: "", previousAddress?.line2 ?: "") +
                        levenshtein(postalCode ?: "", previousAddress?.postalCode ?: "") +
                        levenshtein(state ?: "", previousAddress?.state ?: "")
                    val eventReporter = viewModel.eventReporter
                    val event = AddressCompletedEvent(country, autocompleteSuggestionSelected, editDistance)
                    // The report runs on a new scope built from the reporter's workContext, not on
                    // a view-model scope.
                    CoroutineScope(eventReporter.workContext).launch { ReportEventCoroutine(eventReporter, event).invoke() }
                }
                val result = AddressLauncherSucceeded(addressDetails)
                val navigator = viewModel.navigator
                // If onDismiss is null nothing is delivered; otherwise the caller gets the address
                // details, including the checkbox value.
                navigator.onDismiss?.invoke(result)
            }
            12 -> {
                // Both flows are read once at call time and passed to the captured function, whose
                // result is returned; this is the only kind that returns something other than
                // Unit.
                val first = (payload as StateFlow<*>).value
                val second = (stateDelegate as StateFlow<*>).value
                return (captured as (Any?, Any?) -> Any?)(first, second)
            }
            13 -> {
                val b = stateDelegate as MutableState<Boolean>
                // Runs captured when switching the flag on and payload when switching it off; the
                // flag changes before the callback, so the callback sees the new value.
                if (!b.value) {
                    b.value = true
                    (captured as () -> Unit)()
                } else {
                    b.value = false
                    (payload as () -> Unit)()
                }
            }
            14 -> {
                val viewModel = captured as BaseSheetViewModel
                val paymentMethodMetadata = payload as PaymentMethodMetadata
                val customerStateHolder = stateDelegate as CustomerStateHolder
                val savedPaymentMethodMutator = viewModel.savedPaymentMethodMutator
                // A new interactor is built on every click from the holder's and mutator's
                // members, so nothing is reused between opens.
                val interactor = ManageScreenInteractor(
                    customerStateHolder.paymentMethods,
                    paymentMethodMetadata,
                    viewModel.selection,
                    savedPaymentMethodMutator.editing,
                    savedPaymentMethodMutator.canEdit,
                    savedPaymentMethodMutator::toggleEditing,
                    savedPaymentMethodMutator.paymentMethodNameProvider,
                    PaymentActionsHolder(viewModel, 5),
                    PaymentRecorder(savedPaymentMethodMutator, 1),
                    PaymentActionsHolder(viewModel, 6),
                    savedPaymentMethodMutator.canRemove,
                )
                val screen = ManageSavedPaymentMethodsScreen(interactor)
                val navigationHandler = viewModel.navigationHandler
                val transition = ScreenTransition(4, navigationHandler, screen)
                // Only one screen transition runs at a time.
                if (!navigationHandler.isTransitioning.getAndSet(true)) {
                    // getAndSet sets the flag and returns its old value in one step; if a
                    // transition was already running, this screen is dropped rather than queued.
                    navigationHandler.coroutineScope.launch { TransitionCoroutine(transition, navigationHandler).invoke() }
                }
            }
            else -> {
                // Reached for kind 15 and any other unmatched kind; in editing mode the same tap
                // edits the method, and otherwise it selects it.
                val isEditing = (stateDelegate as MutableState<ManageScreenState>).value.isEditing
                val interactor = captured as ManageScreenInteractor
                val paymentMethod = payload as DisplayableSavedPaymentMethod
                if (isEditing) {
                    interactor.handleViewAction(EditPaymentMethodAction(paymentMethod))
                } else {
                    interactor.handleViewAction(SelectPaymentMethodAction(paymentMethod))
                }
            }
        }
        // Every branch except kind 12 ends here.
        return Unit
    }
}
