/*
 * Bundles a dream's id, text and enrichment data for a request.
 */
package com.galveren.app.core.network.dto

import U5.b_2

/**
 * Feedback defaults to null and lang to "de".
 */
data class VisionV6Request(
    @b_2("dream_id") val dreamId: String,
    @b_2("dream_text") val dreamText: String,
    @b_2("enrichment") val enrichment: EnrichmentData,
    @b_2("refinement_feedback") val refinementFeedback: String? = null,
    @b_2("lang") val lang: String = "de"
)
