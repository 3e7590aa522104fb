package com.galveren.app.core.database.entity

import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.Index
import androidx.room.PrimaryKey
import java.time.LocalDateTime

/**
 * Each analysis row belongs to one dream: deleting a DreamEntity also deletes its analyses, and a
 * dreamId with no matching dream row is rejected on insert.
 */
@Entity(
    tableName = "analyses",
    foreignKeys = [
        ForeignKey(
            entity = DreamEntity::class,
            parentColumns = ["id"],
            childColumns = ["dreamId"],
            onDelete = ForeignKey.CASCADE
        )
    ],
    indices = [Index("dreamId")]
)
/**
 * Room table "analyses"; dreamId is indexed so the cascade on dream delete and lookups by dream
 * avoid a full table scan. Lists and structured fields are stored as plain strings, so callers
 * must serialize and parse them; only the nullable ones may be absent, while symbols, themes,
 * emotions and recommendations always need some value. LocalDateTime columns cannot be stored by
 * Room directly, so the database must register a type converter for them. Rows created without an
 * explicit lang are stored as "de", and isSynced starts false.
 */
data class AnalysisEntity(
    @PrimaryKey val id: String,
    val dreamId: String,
    val type: String,
    val interpretation: String,
    val symbols: String,
    val themes: String,
    val emotions: String,
    val recommendations: String,
    val insights: String? = null,
    val coreInsight: String? = null,
    val createdAt: LocalDateTime,
    val isSynced: Boolean = false,
    
    // Dream Dramaturgy
    val structuralType: String? = null,
    val agencyScore: Int? = null,
    val dreamEgoRole: String? = null,
    val dramaticExposition: String? = null,
    val dramaticDevelopment: String? = null,
    val dramaticCrisis: String? = null,
    val dramaticResolution: String? = null,
    
    // Extended fields
    val coreEmotions: String? = null,
    val hypotheses: String? = null,
    val compensationNote: String? = null,
    val integrationQuestions: String? = null,
    val creativeIntegration: String? = null,
    // Atmosphere metrics
    val atmospherePrimary: String? = null,
    val atmospherePrimaryIntensity: Int? = null,
    val atmosphereSecondary: String? = null,
    val atmosphereSecondaryIntensity: Int? = null,
    // Language tracking
    val lang: String = "de",
    // ── Vision / Bildgenerierung + Wiederverwendung ─────────────────────────
    /** Base64-encoded image bytes. */
    val visionImageBase64: String? = null,
    val visionVariant: String? = null,
    /** Prompt, der für die Generierung verwendet wurde. */
    val visionPrompt: String? = null,
    /** Szenen-Verlauf der letzten Bilder. */
    val visionSceneHistory: String? = null,
    /** Emotions-Verlauf der letzten Bilder. */
    val visionEmotionHistory: String? = null,
    /** Symbol-Verlauf der letzten Bilder. */
    val visionSymbolHistory: String? = null,
    /** Aktuell ausgewählter Bild-Index als String. */
    val visionSelectedIndex: String? = null,
    /** Letzter User-Prompt-Zusatz. */
    val visionLastRefinement: String? = null,
    val visionLastRefinementAppliedAt: LocalDateTime? = null,
    val visionMetadataV6: String? = null,
    // ── Aether Engine Enrichment ────────────────────────────────────────────
    // Aether-Tags serialisiert als JSON
    val aetherTagsJson: String? = null,
    // EmotionalEcho-Liste serialisiert als JSON
    val emotionalEchoJson: String? = null,
    // Symbol-Alternativen
    val symbolAlternatives: String? = null,
    // Evidenzbasierte Hypothesen
    val evidencedHypotheses: String? = null,
    // Methodologische Konfidenz
    val methodologicalConfidence: String? = null,
    // Linguistische Marker als JSON
    val linguisticMarkersJson: String? = null,
    // Null-Hypothesen als JSON
    val nullHypothesesJson: String? = null,
    // PTSD-Flag
    val ptsdFlag: Boolean = false,
    // PTSD-Hinweis-Text
    val ptsdNote: String? = null
)
