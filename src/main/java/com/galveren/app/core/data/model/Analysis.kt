/*
 * Holds one analysis result tied to a dream as an immutable value. Only id, dreamId, type,
 * interpretation and createdAt must be given. Every other property falls back to null, false, an
 * empty list or the language code "de", so callers can build a partial result and fill it in later
 * with copy.
 */
package com.galveren.app.core.data.model

import java.time.LocalDateTime

/**
 * As a data class, equals and hashCode compare every constructor property, including each list's
 * contents and the whole visionImageBase64 string. Two analyses that differ only in isSynced are
 * therefore not equal. To change a value, create a new instance with copy, for example
 * copy(isSynced = true).
 */
data class Analysis(
    val id: String,
    val dreamId: String,
    val type: AnalysisType,
    val interpretation: String,
    val symbols: List<DreamSymbol> = emptyList(),
    val themes: List<String> = emptyList(),
    val emotions: List<String> = emptyList(),
    val recommendations: List<String> = emptyList(),
    val insights: String? = null,
    val coreInsight: String? = null,
    val createdAt: LocalDateTime,
    val isSynced: Boolean = false,

    val structuralType: String? = null,
    val agencyScore: Int? = null,
    val dreamEgoRole: String? = null,
    val dramaticExposition: String? = null,
    val dramaticDevelopment: String? = null,
    val dramaticCrisis: String? = null,
    val dramaticResolution: String? = null,

    val coreEmotions: List<String> = emptyList(),
    val hypotheses: List<String> = emptyList(),

    val compensationNote: String? = null,
    val integrationQuestions: List<String> = emptyList(),
    val creativeIntegration: String? = null,

    val atmospherePrimary: DreamAtmosphere? = null,
    val atmospherePrimaryIntensity: Int? = null,
    val atmosphereSecondary: DreamAtmosphere? = null,
    val atmosphereSecondaryIntensity: Int? = null,
    val visionImageBase64: String? = null,
    val visionVariant: String? = null,
    val visionPrompt: String? = null,
    val aetherTags: List<String> = emptyList(),
    val emotionalEcho: EmotionalEcho? = null,
    val visionSceneHistory: String? = null,
    val visionEmotionHistory: String? = null,
    val visionSymbolHistory: String? = null,
    val visionSelectedIndex: String? = null,
    val visionLastRefinement: String? = null,
    val visionLastRefinementAppliedAt: LocalDateTime? = null,
    val visionMetadataV6: String? = null,
    val symbolAlternatives: List<SymbolAnalysis> = emptyList(),
    val evidencedHypotheses: List<EvidencedHypothesis> = emptyList(),
    val methodologicalConfidence: String? = null,
    val linguisticMarkers: List<LinguisticMarker> = emptyList(),
    val nullHypotheses: List<NullHypothesis> = emptyList(),
    val ptsdFlag: Boolean = false,
    val ptsdNote: String? = null,
    val lang: String = "de"
)
