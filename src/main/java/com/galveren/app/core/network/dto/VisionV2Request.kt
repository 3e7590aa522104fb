/*
 * Carries the JSON body of a version-two image request, with Gson mapping each property to the
 * camelCase key named in its annotation.
 */
package com.galveren.app.core.network.dto

import com.google.gson.annotations.SerializedName

/**
 * Style, analysisSchool, lang and subscriptionTier fall back to realistic, general, de and premium
 * when a caller omits them.
 */
data class VisionV2Request(
    @SerializedName("dreamId")   val dreamId: String,
    @SerializedName("imageType") val imageType: String,
    @SerializedName("style")     val style: String = "realistic",
    @SerializedName("dreamText")        val dreamText: String,
    @SerializedName("enrichment")       val enrichment: EnrichmentData,
    @SerializedName("analysisSchool")   val analysisSchool: String = "general",
    @SerializedName("lang")             val lang: String = "de",
    @SerializedName("subscriptionTier") val subscriptionTier: String = "premium"
)
