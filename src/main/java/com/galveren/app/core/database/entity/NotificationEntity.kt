/*
 * Immutable record of one notification: its text, category, priority, template, optional pattern
 * details, status flags and timestamps.
 */
package com.galveren.app.core.database.entity

import java.time.LocalDateTime

/**
 * Callers must supply category, title, message, priority, templateId and createdAt; id defaults to
 * 0, every Boolean flag to false, and each remaining field to null.
 */
data class NotificationEntity (
    val id: Int = 0,
    val category: String,
    val title: String,
    val message: String,
    val priority: String,
    val templateId: String,
    val patternType: String? = null,
    val patternConfidence: Float? = null,
    val patternLayer: Int? = null,
    val patternDetailsJson: String? = null,
    val read: Boolean = false,
    val dismissed: Boolean = false,
    val actioned: Boolean = false,
    val deepLink: String? = null,
    val createdAt: LocalDateTime,
    val sentAt: LocalDateTime? = null,
    val dismissedAt: LocalDateTime? = null,
    val readAt: LocalDateTime? = null
)
