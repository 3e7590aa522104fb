/*
 * Maps an emotional echo DTO to the domain model. It skips unlabeled segments, clamps numbers,
 * fills missing strings with defaults, and returns null when no segment remains.
 */
package com.galveren.app.core.network.dto

import com.galveren.app.core.data.model.EchoSegment
import com.galveren.app.core.data.model.EmotionalEcho
import com.galveren.app.core.data.model.Resilience
import com.galveren.app.core.data.model.StressPeak

// ── Emotional Echo domain mapper ─────────────────────────────────────────────

fun EmotionalEchoDto.toDomain(): EmotionalEcho? {
    // A null segment list means there is no echo.
    val rawSegments = segments ?: return null
    // Unlabeled segments drop out; a position of 1.4 becomes 1.0 and a load of -2 becomes 0.
    val echoSegments = rawSegments.mapNotNull { seg ->
        val label = seg.label ?: return@mapNotNull null
        EchoSegment(
            label           = label,
            position        = (seg.position ?: 0f).coerceIn(0f, 1f),
            emotionalLoad   = (seg.emotionalLoad ?: 0f).coerceIn(0f, 10f),
            dominantEmotion = seg.dominantEmotion ?: "neutral",
            phase           = seg.phase ?: "development"
        )
    }
    if (echoSegments.isEmpty()) return null

    // An index of 7 with three kept segments clamps to 2. The empty check above keeps coerceIn
    // from getting an upper bound of -1, which would throw.
    val peak = stressPeak?.let { p ->
        StressPeak(
            segmentIndex = (p.segmentIndex ?: 0).coerceIn(0, echoSegments.lastIndex),
            label        = p.label ?: "",
            intensity    = (p.intensity ?: 0f).coerceIn(0f, 10f)
        )
    }

    // Any type other than fast, slow or none becomes none.
    val res = resilience?.let {
        val t = it.type ?: "none"
        Resilience(
            type        = if (t in listOf("fast", "slow", "none")) t else "none",
            description = it.description ?: ""
        )
    }

    // A missing or unknown arc, such as "flat", becomes volatile.
    val arc = overallArc.let {
        if (it != null && it in listOf("ascending", "descending", "peak_and_release", "plateau", "volatile")) it
        else "volatile"
    }

    return EmotionalEcho(
        segments     = echoSegments,
        stressPeak   = peak,
        resilience   = res,
        overallArc   = arc
    )
}
