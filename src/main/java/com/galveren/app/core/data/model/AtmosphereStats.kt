/*
 * Pairs a dream atmosphere with its entry count and average intensity.
 */
package com.galveren.app.core.data.model

data class AtmosphereStats(
    val atmosphere: DreamAtmosphere,
    val count: Int,
    val avgIntensity: Float
)
