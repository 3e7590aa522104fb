/*
 * Bundles a segment list, a stress peak, a resilience value and an overall arc string, each
 * nullable and null when not given.
 */
package com.galveren.app.core.network.dto

import json.JsonField

data class EmotionalEchoDto(
    @JsonField("segments") val segments: List<EchoSegmentDto>? = null,
    @JsonField("stress_peak") val stressPeak: StressPeakDto? = null,
    @JsonField("resilience") val resilience: ResilienceDto? = null,
    @JsonField("overall_arc") val overallArc: String? = null,
)
