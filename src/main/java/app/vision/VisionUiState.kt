/*
 * Holds the vision screen's whole state as one immutable data class, so each change is made by
 * copying it with named fields replaced.
 */
package app.vision

import app.subscription.UiError
import com.galveren.app.core.data.model.Analysis
import com.galveren.app.core.data.model.AnalysisType
import com.galveren.app.core.data.model.Dream
import com.galveren.app.core.data.model.DreamEnrichment
import com.galveren.app.core.data.model.SubscriptionInfo
import com.galveren.app.core.network.dto.VisionImageType
import com.galveren.app.core.network.dto.VisionV6Response

/**
 * No field has a default, so every construction must supply all 24 values; the V6 fields keep
 * their own generating flag and string error apart from isGenerating and error.
 */
data class VisionUiState(
    val isLoading: Boolean,
    val dream: Dream?,
    val enrichment: DreamEnrichment?,
    val isEnriching: Boolean,
    val enrichmentError: String?,
    val allAnalyses: List<Analysis>,
    val generatedVisions: List<Analysis>,
    val completedImageTypes: Set<VisionImageType>,
    val selectedImageType: VisionImageType,
    val selectedStyle: VisionStyle,
    val isGenerating: Boolean,
    val error: UiError?,
    val subscriptionInfo: SubscriptionInfo,
    val showPaywall: Boolean,
    val latestAnalysis: Analysis?,
    val selectedVariant: String,
    val selectedFocus: VisionFocus,
    val selectedAnalysisType: AnalysisType,
    val selectedMode: NarrativeMode,
    val v6Response: VisionV6Response?,
    val isGeneratingV6: Boolean,
    val v6Error: String?,
    val generationProgress: String,
    val estimatedRemainingTime: Int
)
