package com.galveren.app.core.data.model

import java.time.LocalDate

/**
 * Mood entry for a single day.
 */
data class DailyMoodEntry(
    val date: LocalDate,
    val atmosphere: DreamAtmosphere?,
    val intensity: Int
)
