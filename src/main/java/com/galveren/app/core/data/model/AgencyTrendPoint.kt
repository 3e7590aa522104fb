package com.galveren.app.core.data.model

import java.time.LocalDate

/** Point de tendance : score moyen pour un jour donné */
data class AgencyTrendPoint(
    val date: LocalDate,
    /** Score moyen */
    val avgScore: Float
)
