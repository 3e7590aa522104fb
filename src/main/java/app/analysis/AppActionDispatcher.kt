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
import app.language.settings.LanguageOption
import app.dispatch3.AnalysisViewModel as SyteDexViewModel
import app.dispatch3.SyteDexUiState
import app.navigation.NavigationCoroutine
import app.notifications.inbox.NotificationFilter
import app.notifications.inbox.NotificationSortOrder as NotificationSort
import app.notifications.inbox.NotificationViewModel
import app.subscription.SubscriptionViewModel
import com.galveren.app.core.data.model.AnalysisType
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * The app's kinds (0-10; the vision intro, kind 9, comes with its screen) of the R8-merged ActionDispatcher (app/analysis/ActionDispatcher.kt, left
 * out for its payment-sheet kinds): callback handlers of several screens sharing one class; [kind]
 * selects the handler. Kind 10 is the navigation host's access check.
 */
class ActionDispatcher : () -> Any? {
    @JvmField val kind: Int
    /**
     * Holds a MutableState, a StateFlow, a NavHostController or a CustomerStateHolder depending on
     * kind; each branch casts it, so a mismatched kind throws ClassCastException on invoke.
     */
    @JvmField val stateDelegate: Any?
    @JvmField val captured: Any?
    @JvmField val payload: Any?

    /**
     * Overload for handlers whose third object is a MutableState; argument order differs from the
     * next constructor, so captured and payload must not be swapped at call sites.
     */
    constructor(captured: Any?, stateDelegate: MutableState<*>, payload: Any?, kind: Int) {
        this.kind = kind
        this.captured = captured
        this.stateDelegate = stateDelegate
        this.payload = payload
    }

    /**
     * Overload for handlers whose third object is not a MutableState (StateFlow,
     * NavHostController, CustomerStateHolder, UserPrefsRepository).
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
                val dreamId = payload as String
                // The analysis type is read when the click happens, not when the handler was
                // built, so a later selection change is honoured.
                val selectedAnalysisType = stateDelegate as MutableState<AnalysisType>
                val type = selectedAnalysisType.value
                val viewModel = captured as AnalysisViewModel
                viewModel.viewModelScope.launch { viewModel.startAnalysisWithPreflight(dreamId, type) }
            }
            1 -> {
                val onSubmit = captured as (Map<*, *>, String) -> Unit
                val answers = payload as SnapshotStateMap<*, *>
                val wakeAffect = stateDelegate as MutableState<String>
                // answers is copied with toMap() so the callback gets a snapshot that later edits
                // to the state map do not change.
                onSubmit(answers.toMap(), wakeAffect.value)
            }
            2 -> {
                // The dream editor's voice button: stops a running dictation, else asks for the
                // microphone (the permission result starts it).
                val permissionLauncher = payload as ActivityResultLauncher<String>
                val uiState = stateDelegate as MutableState<SyteDexUiState>
                if (uiState.value.isRecording) {
                    // Merges committed text with the pending interim transcript; with empty
                    // content and transcript "hi" this yields "hi" after trim.
                    val cleanText = (uiState.value.content + " " + uiState.value.interimTranscript).trim()
                    val viewModel = captured as SyteDexViewModel
                    // Skips the update when nothing was added, so a stop with no new speech leaves
                    // the content untouched.
                    if (!cleanText.isBlank() && cleanText != uiState.value.content) {
                        viewModel.onContentChanged(cleanText)
                    }
                    viewModel.getSpeechController()?.getRecognizer()?.stopListening()
                    val editorState = viewModel.state
                    // Clears the recording flag directly on the view model's state so the next
                    // click requests permission and starts again.
                    editorState.value = editorState.value.copy(isRecording = false)
                } else {
                    // Recording is never started here; it starts only after the permission result
                    // is handled elsewhere.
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
                uiState.update {
                    it.copy(
                        notifications = NotificationViewModel.filterNotifications((captured as NotificationViewModel).all, filter, current.sortBy, current.searchQuery),
                        selectedFilter = filter,
                    )
                }
                // The menu closes after the state change so the list already reflects the new
                // filter.
                showMenu.value = false
            }
            4 -> {
                val sort = payload as NotificationSort
                val showMenu = stateDelegate as MutableState<Boolean>
                val uiState = (captured as NotificationViewModel)._uiState
                // Same as the filter branch, but keeps the current filter and search and swaps
                // only the sort order.
                val current = uiState.value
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
                // Choosing the language already in use opens no dialog; any other code is stored
                // as the pending confirmation.
                if (code != currentLanguage) {
                    showConfirmDialog.value = code
                }
            }
            6 -> {
                val onSelect = captured as (String) -> Unit
                val value = payload as String
                val pendingValue = stateDelegate as MutableState<String?>
                onSelect(value)
                // The pending value is cleared after the callback, which also dismisses whatever
                // is shown while it is non-null.
                pendingValue.value = null
            }
            7 -> {
                val context = captured as Context
                val code = payload as String
                val copied = stateDelegate as MutableState<Boolean>
                val clipboard = context.getSystemService("clipboard") as ClipboardManager
                // "recovery_code" is only the clip label; the copied text is the code itself.
                clipboard.setPrimaryClip(ClipData.newPlainText("recovery_code", code))
                copied.value = true
            }
            8 -> {
                val onDismiss = captured as () -> Unit
                val slideIndex = payload as MutableIntState
                val showDismissConfirm = stateDelegate as MutableState<Boolean>
                // The first and the last slide close right away; any other asks for confirmation.
                if (slideIndex.intValue != -1 && slideIndex.intValue != 17) {
                    showDismissConfirm.value = true
                } else {
                    onDismiss()
                }
            }
            10 -> {
                val scope = captured as CoroutineScope
                val subscriptionVm = payload as SubscriptionViewModel
                val navController = stateDelegate as NavHostController
                scope.launch { NavigationCoroutine(subscriptionVm, navController) }
            }
        }
        return Unit
    }
}
