package app.dispatch3

import android.app.Application
import analytics.AnalyticsLogger
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import com.galveren.app.R
import com.galveren.app.core.data.model.AnalysisType
import com.galveren.app.core.network.dto.AnalyzePreflightResponse
import com.galveren.app.core.repository.AnalysisRepository
import com.galveren.app.core.repository.DreamRepository
import com.galveren.app.core.repository.Result
import com.galveren.app.core.util.ErrorMessageMapper
import com.galveren.app.core.util.FormatArgsError
import com.galveren.app.core.util.UserPrefsRepository
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import com.galveren.app.core.util.SpeechRecognizerController

class AnalysisViewModel(
    application: Application,
    val dreamRepository: DreamRepository,
    val analysisRepository: AnalysisRepository,
    val userPrefsRepository: UserPrefsRepository?,
) : AndroidViewModel(application) {
    private val mutableState = MutableStateFlow(SyteDexUiState())
    /**
     * Exposed as the mutable flow, so helpers such as the preflight saver can write the state
     * directly.
     */
    val state = mutableState

    /** Replaces the editor state with what [transform] makes of it (the save and submit jobs). */
    fun updateFormState(transform: (SyteDexUiState) -> SyteDexUiState) {
        mutableState.value = transform(mutableState.value)
    }

    /**
     * Nullable so onCleared can drop the recognizer after releasing it.
     */
    private var voiceInput: SpeechRecognizerController? = SpeechRecognizerController(application)

    /** The last requested analysis start, so it can be run again later. */
    var pendingAction: (() -> Unit)? = null

    /** Told once the editor's error dialog is dismissed (SyteDexAction kind 1). */
    var onErrorDismissed: (() -> Unit)? = null

    /** Runs the last requested analysis start again (SyteDexAction kind 2). */
    fun submit() {
        pendingAction?.invoke()
    }
    init {
        analysisRepository.warmUp()
    }

    /** The editor's form state as its jobs read it. */
    fun getFormState(): SyteDexUiState = state.value

    /** The preference store whose language the dictation uses. */
    fun getLanguageProvider(): UserPrefsRepository? = userPrefsRepository

    /** The dictation controller, until onCleared releases it. */
    fun getSpeechController(): SpeechRecognizerController? = voiceInput

    /** A final transcript from dictation: appended to the text (TextInputHandler kind 1). */
    fun onSpeechResult(text: String) = TextInputHandler(this, 1)(text)

    /** A dictation error: shown, and recording ends (TextInputHandler kind 2). */
    fun onSpeechError(message: String) = TextInputHandler(this, 2)(message)

    fun onContentChanged(content: String) {
        state.value = state.value.copy(content = content)
    }

    fun startAnalysisOfType(analysisType: AnalysisType) {
        // Set before validation, so a retry repeats this exact call even after a too-short error.
        pendingAction = { startAnalysisOfType(analysisType) }
        val current = state.value
        // At least 10 characters after trimming. For example, "  short text  " trims to 10 and
        // passes, while "short" fails.
        if (current.content.trim().length < 10) {
            state.value =
                current.copy(error = FormatArgsError(R.string.dream_editor_error_too_short))
            return
        }
        // Title: the first line of the text, at most 48 characters.
        val title = current.content.trim().lineSequence().firstOrNull()
            ?.take(48)
            ?.ifBlank { null }
            ?: getApplication<Application>().getString(R.string.dream_editor_title_default)
        // The runner gets the snapshot taken above, so edits made after the launch are not seen.
        viewModelScope.launch {
            SubmitDreamAction(this@AnalysisViewModel, current, analysisType, title)()
        }
    }

    fun startDefaultAnalysis() {
        pendingAction = { startDefaultAnalysis() }
        val current = state.value
        if (current.content.trim().length < 10) {
            state.value =
                current.copy(error = FormatArgsError(R.string.dream_editor_error_too_short))
            return
        }
        // Same title rule as above. For example, a 60-character first line becomes its first 48
        // characters.
        val title = current.content.trim().lineSequence().firstOrNull()
            ?.take(48)
            ?.ifBlank { null }
            ?: getApplication<Application>().getString(R.string.dream_editor_title_default)
        viewModelScope.launch { SaveDreamAction(this@AnalysisViewModel, current, title)() }
    }

    suspend fun runAnalysis(
        dreamId: String,
        dreamText: String,
        type: AnalysisType,
        metadata: String?,
        preflight: AnalyzePreflightResponse?,
    ) {
        // Clears any earlier error and hides the preflight before the request starts.
        mutableState.value = mutableState.value.copy(isLoading = true, error = null, showAssociationStep = false)
        when (val result = analysisRepository.createAnalysis(
            dreamId,
            dreamText,
            type,
            metadata,
            preflight
        )) {
            is Result.Success -> {
                // The event is logged only when creation succeeds.
                AnalyticsLogger.captureFiltered(
                    "analysis_generated",
                    mapOf("analysis_type" to type.name, "source" to "dream_editor")
                )
                mutableState.value = mutableState.value.copy(
                    isLoading = false, isSaved = true, savedAnalysisType = type
                )
            }

            is Result.Error -> {
                mutableState.value = mutableState.value.copy(
                    isLoading = false,
                    error = ErrorMessageMapper.fromMessage(
                        result.message, result.exception
                    )
                )
            }

            is Result.Loading -> Unit
        }
    }

    /**
     * The result and error callbacks are cleared after release, so the recognizer no longer
     * references this view model.
     */
    override fun onCleared() {
        val speech = voiceInput
        speech?.release()
        speech?.onResult = null
        speech?.onError = null
        voiceInput = null
    }
}
