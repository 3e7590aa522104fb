/*
 * Groups the echo segments with a nullable stress peak, a nullable resilience and an overall arc
 * string.
 */
package com.galveren.app.core.data.model

data class EmotionalEcho(
    val segments: List<EchoSegment>,
    val stressPeak: StressPeak?,
    val resilience: Resilience?,
    val overallArc: String
)
