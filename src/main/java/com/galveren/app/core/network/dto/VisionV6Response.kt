/*
 * Pairs a status with perspectives, which default to empty, and optional coherence metadata, which
 * defaults to null.
 */
package com.galveren.app.core.network.dto

import U5.b_2

data class VisionV6Response(
    @b_2("status") val status: String,
    @b_2("perspectives") val perspectives: List<VisionV6Perspective> = emptyList(),
    @b_2("visual_coherence_metadata") val coherenceMetadata: VisualCoherenceMetadata? = null
)
