/*
 * Holds one perspective's image, as a base64 string under image_base64, together with its prompt
 * text.
 */
package com.galveren.app.core.network.dto

import com.google.gson.annotations.SerializedName

data class VisionV5Perspective(
    @SerializedName("perspective") val perspective: String,
    @SerializedName("image_base64") val imageBase64: String,
    @SerializedName("prompt") val prompt: String
)
