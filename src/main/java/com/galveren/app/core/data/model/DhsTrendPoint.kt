package com.galveren.app.core.data.model

import java.time.LocalDate

/**
 * Trend data point: a score for one date.
 */
data class DhsTrendPoint(
    val date: LocalDate,
    val score: Float
)
