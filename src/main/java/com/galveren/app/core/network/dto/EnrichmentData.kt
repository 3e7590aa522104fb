package com.galveren.app.core.network.dto

import U5.Json

/**
 * Every field has a default, so the class can be built with no arguments: empty lists, lucidity
 * "none" at confidence 0, and a "linear" time structure.
 */
data class EnrichmentData(
    @Json("emotions")           val emotions: List<EnrichmentEmotionDto>        = emptyList(),
    @Json("symbols")            val symbols: List<EnrichmentSymbolDto>          = emptyList(),
    @Json("figures")            val figures: List<EnrichmentFigureDto>          = emptyList(),
    @Json("locations")          val locations: List<EnrichmentLocationDto>      = emptyList(),
    @Json("somatic_elements")   val somaticElements: List<String>               = emptyList(),
    @Json("dominant_colors")    val dominantColors: List<String>                = emptyList(),
    @Json("lucidity_level")     val lucidityLevel: String                       = "none",
    @Json("lucidity_confidence") val lucidityConfidence: Float                  = 0f,
    @Json("time_structure")     val timeStructure: String                       = "linear",
)
