/*
 * One AlchemicalPhase with its count and percentage, the same shape as the mood record.
 */
package com.galveren.app.core.data.model

data class PhaseDistribution(
    val phase: AlchemicalPhase,
    val count: Int,
    val percentage: Float
)
