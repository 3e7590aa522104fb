/*
 * Locates a stress peak by segment index, label and intensity, all nullable.
 */
package com.galveren.app.core.network.dto

import U5.b_2

data class StressPeakDto(
    @b_2("segment_index") val segmentIndex: Int? = null,
    @b_2("label") val label: String? = null,
    @b_2("intensity") val intensity: Float? = null
)
