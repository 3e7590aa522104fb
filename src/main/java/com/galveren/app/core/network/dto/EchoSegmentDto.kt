/*
 * Describes one segment in which every field is nullable and null by default, so the label, Float
 * position, Float emotional load, dominant emotion or phase may each be absent.
 */
package com.galveren.app.core.network.dto

import json.JsonField

data class EchoSegmentDto(
    @JsonField("label") val label: String? = null,
    @JsonField("position") val position: Float? = null,
    @JsonField("emotional_load") val emotionalLoad: Float? = null,
    @JsonField("dominant_emotion") val dominantEmotion: String? = null,
    @JsonField("phase") val phase: String? = null,
)
