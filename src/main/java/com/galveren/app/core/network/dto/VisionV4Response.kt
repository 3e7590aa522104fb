/*
 * Holds a version-four image reply with the same four fields and JSON keys as the version-two
 * response.
 */
package com.galveren.app.core.network.dto

import com.google.gson.annotations.SerializedName

data class VisionV4Response(
    @SerializedName("image_base64") val imageBase64: String,
    @SerializedName("prompt")       val prompt: String,
    @SerializedName("imageType")    val imageType: String,
    @SerializedName("status")       val status: String
)
