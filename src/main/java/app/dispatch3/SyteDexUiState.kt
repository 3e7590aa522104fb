package app.dispatch3

import com.galveren.app.core.data.model.AnalysisType
import com.galveren.app.core.data.model.DreamMood
import com.galveren.app.core.network.dto.AnalyzePreflightResponse
import app.subscription.UiError

/**
 * Immutable snapshot; updates go through copy so observers of the state holder see each change as
 * a new value.
 */
data class SyteDexUiState(
    val isLoading: Boolean,
    val isSaved: Boolean,
    val savedDreamId: String?,
    val savedAnalysisType: AnalysisType?,
    val content: String,
    val title: String,
    val interimTranscript: String,
    val isRecording: Boolean,
    val error: UiError?,
    val mood: DreamMood?,
    val isLucid: Boolean,
    val recurring: Boolean,
    val intensity: Int,
    val clarity: Int,
    val pendingVisionDreamId: String?,
    val showAssociationStep: Boolean,
    val preflight: AnalyzePreflightResponse?,
    val pendingType: AnalysisType?,
    val submittedWakeAffect: String?,
    val submittedAnswers: Map<String, String>,
    /** The dream that a save without analysis created (SaveDreamAction). */
    val createdDreamId: String? = null,
    /** A summary the editor shows in a card above the buttons (AnalysisScreenContent); nothing sets it yet. */
    val summary: String? = null,
    /** Further lines of that card (their values are texts); nothing sets them yet. */
    val details: Map<String, Any?> = emptyMap(),
) {
    /** The empty editor: no text, no flags, intensity and clarity at the dream model's default 5. */
    constructor() : this(
        false, false, null, null, "", "", "", false, null, null, false, false, 5, 5, null, false,
        null, null, null, emptyMap(),
    )
}
