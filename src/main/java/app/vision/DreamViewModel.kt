/*
 * Holds the vision screen's UI state in a single MutableStateFlow that collectors and generation
 * code update in place, and exposes it read-only. Loading starts two coroutines in viewModelScope,
 * one following the dream and one following its analyses, and each feeds a DreamStateCollector.
 * Image generation starts only when a dream is loaded and the selected image type is not yet
 * complete.
 */
package app.vision

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import app.analysis.TransformedFlow
import com.galveren.app.core.data.model.AnalysisType
import com.galveren.app.core.data.model.SubscriptionInfo
import com.galveren.app.core.network.api.GalverenApiService
import com.galveren.app.core.network.dto.VisionImageType
import com.galveren.app.core.repository.AnalysisRepository
import com.galveren.app.core.repository.DreamRepository
import com.galveren.app.core.repository.SubscriptionRepository
import com.galveren.app.core.util.ErrorMessageMapper
import com.galveren.app.core.util.UserPrefsRepository
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class DreamViewModel(
    application: Application,
    private val dreamRepository: DreamRepository,
    internal val analysisRepository: AnalysisRepository,
    internal val apiService: GalverenApiService,
    internal val userPreferencesManager: UserPrefsRepository,
    private val subscriptionRepository: SubscriptionRepository,
) : AndroidViewModel(application) {
    /**
     * The initial state shows loading with no dream, no analyses and the default selections. It
     * stays loading until the dream flow first emits or fails.
     */
    internal val mutableState =
        MutableStateFlow(
            VisionUiState(
                isLoading = true,
                dream = null,
                latestAnalysis = null,
                isGenerating = false,
                error = null,
                allAnalyses = emptyList(),
                generatedVisions = emptyList(),
                completedImageTypes = emptySet(),
                selectedImageType = VisionImageType.SCENE,
                subscriptionInfo = SubscriptionInfo(),
                enrichment = null,
                isEnriching = false,
                enrichmentError = null,
                selectedStyle = VisionStyle.REALISTIC,
                showPaywall = false,
                selectedVariant = "",
                selectedFocus = VisionFocus.DEFAULT,
                selectedAnalysisType = AnalysisType.GENERAL,
                selectedMode = NarrativeMode.DEFAULT,
                v6Response = null,
                isGeneratingV6 = false,
                v6Error = null,
                generationProgress = "",
                estimatedRemainingTime = 0,
            )
        )
    val state: StateFlow<VisionUiState> = mutableState.asStateFlow()
    /**
     * This derived state is computed only while something subscribes. It stops 5 seconds after the
     * last subscriber leaves and reads NoVisionState before its first value.
     */
    val sharedState =
        TransformedFlow(mutableState, 1).stateIn(
            scope = viewModelScope,
            started = SharingStarted.WhileSubscribed(5000),
            initialValue = NoVisionState,
        )

    init {
        // Reads the locally stored subscription info once, concurrently with any load, and merges
        // it into state.
        viewModelScope.launch {
            val info = subscriptionRepository.getLocalSubscriptionInfo()
            mutableState.update { it.copy(subscriptionInfo = info) }
        }
    }

    /**
     * Replaced on every call to startVisionGeneration, even when that call returns before
     * generating.
     */
    private var pendingCapture: VisionDreamCallback? = null

    fun startVisionGeneration(dreamId: String) {
        pendingCapture = VisionDreamCallback(this, dreamId, 1)
        val currentState = mutableState.value
        // Returns without changing state when no dream is loaded yet or the selected type is
        // already in completedImageTypes, so a type that already has an image is not generated
        // again.
        val dream = currentState.dream ?: return
        val imageType = currentState.selectedImageType
        if (imageType in currentState.completedImageTypes) return

        // Flags generation and clears the previous error before launching, so the state shows
        // progress as soon as this call returns.
        mutableState.update { it.copy(isGenerating = true, error = null) }

        viewModelScope.launch { generateVisionImage(this@DreamViewModel, dream, dreamId, imageType) }
    }

    /** Loads the dream and its analyses (the screen's entry); both follow their flows while the view model lives. */
    fun load(dreamId: String) {
        viewModelScope.launch { loadDream(dreamId) }
        viewModelScope.launch { loadAnalyses(dreamId) }
    }

    internal suspend fun loadDream(dreamId: String) {
        try {
            // collect suspends until the repository flow completes or throws, and each emission
            // goes through the kind-0 collector.
            dreamRepository
                .getDreamById(dreamId)
                .collect(DreamStateCollector(this, 0))
        } catch (e: Exception) {
            // A failure also ends loading, so the screen does not stay in its loading state.
            mutableState.update {
                it.copy(isLoading = false, error = ErrorMessageMapper.mapToErrorResult(e, null))
            }
        }
    }

    /**
     * Failures from the analyses flow are caught here and stored as a mapped error message.
     */
    internal suspend fun loadAnalyses(dreamId: String) {
        try {
            analysisRepository
                .getAnalysesForDream(dreamId)
                .collect(DreamStateCollector(this, 1))
        } catch (e: Exception) {
            // Unlike loadDream, this leaves isLoading untouched; only the dream side ends loading.
            mutableState.update {
                it.copy(error = ErrorMessageMapper.mapToErrorResult(e, null))
            }
        }
    }
}
