/*
 * Immutable record of one detected pattern, with its content, frequency, confidence, layer and
 * status flags.
 */
package com.galveren.app.core.database.entity

import java.time.LocalDateTime

/**
 * id defaults to 0, and notified and userDismissed start false.
 */
data class PatternEntity (
    val id: Int = 0,
    val patternType: String,
    val content: String,
    val frequency: Int,
    val confidence: Float,
    val layer: Int,
    val detailsJson: String? = null,
    val notified: Boolean = false,
    val userDismissed: Boolean = false,
    val createdAt: LocalDateTime
)
