/*
 * Carries the version-five request body, using snake_case keys throughout and no image type field.
 */
package com.galveren.app.core.network.dto

import com.google.gson.annotations.SerializedName

/**
 * refinementFeedback is nullable and defaults to null, and lang defaults to de.
 */
data class VisionV5Request(
    @SerializedName("dream_id") val dreamId: String,
    @SerializedName("dream_text") val dreamText: String,
    @SerializedName("enrichment") val enrichment: EnrichmentData,
    @SerializedName("refinement_feedback") val refinementFeedback: String? = null,
    @SerializedName("lang") val lang: String = "de",
)
