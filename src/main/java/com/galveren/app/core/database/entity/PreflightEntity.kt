/*
 * Immutable record of per-dream preflight data, most of it held as JSON strings.
 */
package com.galveren.app.core.database.entity

/**
 * Keyed by dreamId rather than a numeric id, and createdAt is a Long, not a LocalDateTime; only
 * ptsdNote and associationAnswersJson have defaults.
 */
data class PreflightEntity (
    val dreamId: String,
    val linguisticMarkersJson: String?,
    val nullHypothesesJson: String?,
    val ptsdFlag: Boolean,
    val ptsdNote: String? = null,
    val wakeAffectQuestion: String?,
    val associationQuestionsJson: String?,
    val associationAnswersJson: String? = null,
    val createdAt: Long
)
