/*
 * Holds three string descriptors (density, particulation and temporal quality), none of which has
 * a default.
 */
package com.galveren.app.core.network.dto

import U5.b_2

data class AtmosphericSignature(
    @b_2("density")         val density: String,
    @b_2("particulation")   val particulation: String,
    @b_2("temporalQuality") val temporalQuality: String
)
