package com.galveren.app.core.network.dto

import com.google.gson.annotations.SerializedName

/**
 * One analysis symbol, pairing a required name with its meaning.
 */
data class VisionSymbol(
    @SerializedName("name")
    val name: String,
    @SerializedName("meaning")
    val meaning: String
)
