/*
 * Pairs a dream's id with the kind of analysis asked for.
 */
package com.galveren.app.core.data.model

data class AnalysisRequest(
    val dreamId: String,
    val type: AnalysisType
)
