/*
 * Declares the vision screen's empty and loaded states and the style, focus and narrative enums
 * that VisionUiState carries. NoVisionState holds nothing, while VisionSuccessState bundles the
 * dream with everything the loaded screen needs.
 */
package app.vision

import com.galveren.app.core.data.model.Analysis
import com.galveren.app.core.data.model.Dream
import com.galveren.app.core.data.model.DreamEnrichment
import com.galveren.app.core.data.model.SubscriptionInfo
import com.galveren.app.core.network.dto.VisionImageType
import com.galveren.app.core.network.dto.VisionV6Response

/**
 * The vision screen's states besides Error, Enriching and Generating, as UiStateMappingCollector
 * (case 2) derives them from VisionUiState: nothing loaded yet, or the dream with its images.
 */
object NoVisionState

/**
 * completedImageTypes and selectedImageType are kept apart, so a selected type need not be among
 * the completed ones; enrichment and v6Response are nullable, so the loaded state can exist
 * without them.
 */
data class VisionSuccessState(
    val dream: Dream,
    val enrichment: DreamEnrichment?,
    val generatedVisions: List<Analysis>,
    val completedImageTypes: Set<VisionImageType>,
    val selectedImageType: VisionImageType,
    val selectedStyle: VisionStyle,
    val subscriptionInfo: SubscriptionInfo,
    val showPaywall: Boolean,
    val v6Response: VisionV6Response?,
)

/** The image style of a vision request; the requests' default style "realistic" is the only one the code names. */
enum class VisionStyle { REALISTIC }

/** Kept in VisionUiState for the older vision flows; no code in the tree names a focus besides the default. */
enum class VisionFocus { DEFAULT }

/** Kept in VisionUiState for the older vision flows; no code in the tree names a mode besides the default. */
enum class NarrativeMode { DEFAULT }
