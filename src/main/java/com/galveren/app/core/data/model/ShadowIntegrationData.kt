/*
 * Shadow-dream totals and an integration rate, plus a list of ShadowTrendPoint entries for the
 * trend.
 */
package com.galveren.app.core.data.model

data class ShadowIntegrationData(
    val totalShadowDreams: Int,
    val integratedCount: Int,
    val integrationRate: Float,
    val trend: List<ShadowTrendPoint>
)
