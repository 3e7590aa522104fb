/*
 * Holds a version-two image reply decoded by Gson.
 */
package com.galveren.app.core.network.dto

import com.google.gson.annotations.SerializedName

/**
 * The image arrives under the snake_case key image_base64, while the other keys stay camelCase.
 */
data class VisionV2Response(
    @SerializedName("image_base64") val imageBase64: String,
    @SerializedName("prompt")       val prompt: String,
    @SerializedName("imageType")    val imageType: String,
    @SerializedName("status")       val status: String
)
