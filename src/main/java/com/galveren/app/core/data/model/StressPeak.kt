/*
 * Pairs a segment index with a labelled stress intensity value.
 */
package com.galveren.app.core.data.model

data class StressPeak(
    val segmentIndex: Int,
    val label: String,
    val intensity: Float,
)
