package com.galveren.app.core.network.dto

import com.galveren.app.core.data.model.DreamEnrichment
import com.galveren.app.core.data.model.EnrichmentEmotion
import com.galveren.app.core.data.model.EnrichmentFigure
import com.galveren.app.core.data.model.EnrichmentLocation
import com.galveren.app.core.data.model.EnrichmentSymbol

/**
 * Extension : EnrichmentData → DreamEnrichment (domaine)
 */
fun EnrichmentData.toDomain(): DreamEnrichment = DreamEnrichment(
    emotions = emotions.mapNotNull { dto ->
        dto.category?.let { EnrichmentEmotion(it, dto.intensity ?: 5) }
    },
    symbols = symbols.mapNotNull { dto ->
        dto.name?.let { EnrichmentSymbol(it, dto.archetype ?: "unknown", dto.confidence ?: 0.5f) }
    },
    figures = figures.mapNotNull { dto ->
        dto.label?.let { EnrichmentFigure(dto.type ?: "stranger", it, dto.archetype ?: "unknown") }
    },
    locations = locations.mapNotNull { dto ->
        dto.description?.let { EnrichmentLocation(dto.type ?: "unknown", it, dto.atmosphericTone ?: "neutral") }
    },
    somaticElements = somaticElements,
    dominantColors = dominantColors,
    lucidityLevel = lucidityLevel,
    lucidityConfidence = lucidityConfidence,
    timeStructure = timeStructure,
)
