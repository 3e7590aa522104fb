/*
 * Groups one dream's emotions, symbols, figures, locations and descriptive strings into one
 * immutable value; since every field has a default, DreamEnrichment() is a usable empty result.
 */
package com.galveren.app.core.data.model

data class DreamEnrichment(
    val emotions: List<EnrichmentEmotion> = emptyList(),
    val symbols: List<EnrichmentSymbol> = emptyList(),
    val figures: List<EnrichmentFigure> = emptyList(),
    val locations: List<EnrichmentLocation> = emptyList(),
    val somaticElements: List<String> = emptyList(),
    val dominantColors: List<String> = emptyList(),
    val lucidityLevel: String = "none",
    val lucidityConfidence: Float = 0f,
    val timeStructure: String = "linear"
)
