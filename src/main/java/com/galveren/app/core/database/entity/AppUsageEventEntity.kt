/*
 * Room table that logs each app usage event with its type and time.
 */
package com.galveren.app.core.database.entity

import androidx.room.Entity
import java.time.LocalDateTime

@Entity(
    tableName = "app_usage_events",
)
data class AppUsageEventEntity(
    @androidx.room.PrimaryKey(autoGenerate = true) val id: Int = 0,
    val eventType: String,
    val timestamp: LocalDateTime,
)
