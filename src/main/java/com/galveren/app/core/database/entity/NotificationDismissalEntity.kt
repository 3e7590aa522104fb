/*
 * Room table recording notification dismissals, each with a running count and an optional
 * cooldownUntil time.
 */
package com.galveren.app.core.database.entity

import androidx.room.Entity
import java.time.LocalDateTime

@Entity(
    tableName = "notification_dismissals",
)
/**
 * An id of 0 lets Room assign the key on insert.
 */
data class NotificationDismissalEntity(
    @androidx.room.PrimaryKey(autoGenerate = true) val id: Int = 0,
    val notificationId: Int,
    val patternType: String?,
    val dismissalReason: String?,
    val dismissalCount: Int,
    val cooldownUntil: LocalDateTime?,
    val dismissedAt: LocalDateTime,
)
