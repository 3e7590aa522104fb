package com.galveren.app.core.network.dto

import com.google.gson.annotations.SerializedName

/**
 * Reply holding an image as Base64 text, a prompt string and a status.
 */
data class VisionResponse(
    @SerializedName("image_base64")
    val imageBase64: String,
    @SerializedName("prompt")
    val prompt: String,
    @SerializedName("status")
    val status: String
)
