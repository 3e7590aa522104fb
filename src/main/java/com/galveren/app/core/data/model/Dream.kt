package com.galveren.app.core.data.model

import java.time.LocalDateTime

/**
 * Domain model for Dream
 */
data class Dream(
    val id: String,
    val userId: String,
    val title: String,
    val content: String,
    val date: LocalDateTime,
    val mood: DreamMood? = null,
    val tags: List<String> = emptyList(),
    val isLucid: Boolean = false,
    val recurring: Boolean = false,
    val intensity: Int = 5,
    val clarity: Int = 5,
    val emotions: List<String> = emptyList(),
    val createdAt: LocalDateTime,
    val updatedAt: LocalDateTime,
    val isSynced: Boolean = false,
    val analysisCount: Int = 0,
    val analysisVersion: String = "v1",
    val taxonomyVersion: String = "2026.03.08",
    val modelProvider: String = "gemini",
    val modelName: String = "gemini-2.5-flash",
    val qualityScore: Int? = null,
    val enrichment: DreamEnrichment? = null,
    val enrichmentStatus: String = "none",
    // Computed lucidity score
    val lucidityScore: Float = 0f
)
