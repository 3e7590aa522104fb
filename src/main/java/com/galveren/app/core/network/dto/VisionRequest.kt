/*
 * Request that names a dream and variant and carries its text plus optional analysis; Gson writes
 * snake_case keys.
 */
package com.galveren.app.core.network.dto

import com.google.gson.annotations.SerializedName

data class VisionRequest(
    @SerializedName("dream_id")
    val dreamId: String,
    @SerializedName("variant")
    val variant: String,
    @SerializedName("analysis_type")
    val analysisType: String = "general",
    @SerializedName("style")
    val style: String = "realistic",
    @SerializedName("dream_text")
    val dreamText: String,
    @SerializedName("analysis_data")
    val analysisData: VisionAnalysisData?,
    @SerializedName("lang")
    val lang: String = "de" // Standardmäßig auf Deutsch gemappt
)
