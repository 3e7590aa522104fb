/*
 * Carries one finished analysis of a dream, tied back by dreamId and type; insights is the only
 * nullable field.
 */
package com.galveren.app.core.data.model

data class AnalysisResponse(
    val id: String,
    val dreamId: String,
    val type: AnalysisType,
    val interpretation: String,
    val symbols: List<DreamSymbol>,
    val themes: List<String>,
    val emotions: List<String>,
    val recommendations: List<String>,
    val insights: String?,
    val createdAt: String
)
