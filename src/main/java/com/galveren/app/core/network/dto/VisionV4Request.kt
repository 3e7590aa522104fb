/*
 * Carries the version-four request body, mixing snake_case keys for id and text with a camelCase
 * imageType key.
 */
package com.galveren.app.core.network.dto

import com.google.gson.annotations.SerializedName

/**
 * Only lang has a default, de.
 */
data class VisionV4Request(
    @SerializedName("dream_id")   val dreamId: String,
    @SerializedName("imageType")  val imageType: String,
    @SerializedName("dream_text") val dreamText: String,
    @SerializedName("enrichment") val enrichment: EnrichmentData,
    @SerializedName("lang")       val lang: String = "de"
)
