/*
 * Carries a status plus perspectives, and the list defaults to empty.
 */
package com.galveren.app.core.network.dto

import U5.b_2

data class VisionV5Response(
    @b_2("status") val status: String,
    @b_2("perspectives") val perspectives: List<VisionV5Perspective> = emptyList()
)
