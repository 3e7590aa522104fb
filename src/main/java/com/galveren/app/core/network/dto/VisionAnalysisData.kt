/*
 * Analysis results carried inside a VisionRequest. Every property has a default, so missing keys
 * leave empty lists or null instead of failing.
 */
package com.galveren.app.core.network.dto

import com.google.gson.annotations.SerializedName

data class VisionAnalysisData(
    @SerializedName("symbols")
    val symbols: List<VisionSymbol> = emptyList(),
    @SerializedName("core_emotions")
    val coreEmotions: List<String> = emptyList(),
    @SerializedName("atmosphere_primary")
    val atmospherePrimary: String? = null,
    @SerializedName("insights")
    val insights: String? = null,
    @SerializedName("interpretation")
    val interpretation: String? = null,
    @SerializedName("aether_tags")
    val aetherTags: List<String> = emptyList()
)
