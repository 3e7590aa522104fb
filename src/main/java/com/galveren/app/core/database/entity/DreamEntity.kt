/*
 * Room row for one dream. It keeps tags and emotions as single strings, alongside ratings, sync
 * state and analysis bookkeeping.
 */
package com.galveren.app.core.database.entity

import androidx.room.Entity
import java.time.LocalDateTime

@Entity(
    tableName = "dreams",
)
/**
 * Defaults cover only the analysis, model and enrichment fields, so every other field must be
 * supplied, lucidityScore included. Enrichment starts as "none" with no JSON, and qualityScore
 * starts as null.
 */
data class DreamEntity(
    @androidx.room.PrimaryKey val id: String,
    val userId: String,
    val title: String,
    val content: String,
    val date: LocalDateTime,
    val mood: String?,
    val tags: String,
    val isLucid: Boolean,
    val recurring: Boolean,
    val intensity: Int,
    val clarity: Int,
    val emotions: String,
    val createdAt: LocalDateTime,
    val updatedAt: LocalDateTime,
    val isSynced: Boolean,
    val analysisCount: Int = 0,
    val analysisVersion: String = "v1",
    val taxonomyVersion: String = "2026.03.08",
    val modelProvider: String = "gemini",
    val modelName: String = "gemini-2.5-flash",
    val qualityScore: Int? = null,
    val enrichmentJson: String? = null,
    val enrichmentStatus: String = "none",
    val lucidityScore: Float,
)
