package com.galveren.app.core.network.dto

import U5.b_2

/**
 * DTO per la risposta dell'interpretazione specifica del sogno.
 */
data class AnalyzeDreamSpecificResponse(

    // ── Identificazione (sempre presenti) ────────────────────────────────────
    @b_2("success")         val success: Boolean,
    @b_2("analysis_type")   val analysisType: String,
    @b_2("title")           val title: String,
    @b_2("mood")            val mood: String,

    // ── Interpretazione principale ────────────────────────────────────────────
    @b_2("analysis")        val analysis: String,
    @b_2("symbols")         val symbols: List<BackendSymbolDto> = emptyList(),

    @b_2("action_step")     val actionStep: String? = null,
    @b_2("core_insight")    val coreInsight: String? = null,

    @b_2("structural_type")  val structuralType: String? = null,
    @b_2("agency_score")     val agencyScore: Int? = null,
    // Ruolo dell'ego onirico
    @b_2("dream_ego_role")   val dreamEgoRole: String? = null,
    // Fasi drammatiche
    @b_2("dramatic_exposition")   val dramaticExposition: String? = null,
    @b_2("dramatic_development")  val dramaticDevelopment: String? = null,
    @b_2("dramatic_crisis")       val dramaticCrisis: String? = null,
    @b_2("dramatic_resolution")   val dramaticResolution: String? = null,
    @b_2("core_emotions")    val coreEmotions: List<String>? = null,

    @b_2("hypotheses")           val hypotheses: List<String>? = null,
    @b_2("compensation_note")    val compensationNote: String? = null,
    @b_2("integration_questions") val integrationQuestions: List<String>? = null,
    @b_2("creative_integration")  val creativeIntegration: String? = null,

    @b_2("aether_tags")               val aetherTags: List<String>? = null,
    @b_2("atmosphere_primary")        val atmospherePrimary: String? = null,
    @b_2("atmosphere_primary_intensity") val atmospherePrimaryIntensity: Int? = null,
    @b_2("atmosphere_secondary")      val atmosphereSecondary: String? = null,
    @b_2("atmosphere_secondary_intensity") val atmosphereSecondaryIntensity: Int? = null,
    @b_2("emotional_echo")            val emotionalEcho: EmotionalEchoDto? = null,

    @b_2("symbol_alternatives")       val symbolAlternatives: List<BackendSymbolAnalysisDto>? = null,
    @b_2("evidenced_hypotheses")      val evidencedHypotheses: List<BackendEvidencedHypothesisDto>? = null,
    @b_2("methodological_confidence") val methodologicalConfidence: String? = null,
)
