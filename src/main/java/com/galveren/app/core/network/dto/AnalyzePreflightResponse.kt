/*
 * Carries a preflight analysis result: markers, null hypotheses, a PTSD flag and note, and
 * follow-up questions. Every field has a default, so missing values become false, empty or null.
 */
package com.galveren.app.core.network.dto

import U5.b_2

data class AnalyzePreflightResponse(
    @b_2("success")           val success: Boolean = false,
    @b_2("linguistic_markers") val linguisticMarkers: List<LinguisticMarkerDto> = emptyList(),
    @b_2("null_hypotheses")    val nullHypotheses: List<NullHypothesisDto> = emptyList(),
    @b_2("ptsd_flag")          val ptsdFlag: Boolean = false,
    @b_2("ptsd_note")          val ptsdNote: String? = null,
    @b_2("wake_affect_question") val wakeAffectQuestion: String? = null,
    @b_2("association_questions") val associationQuestions: List<AssociationQuestionDto> = emptyList()
)
