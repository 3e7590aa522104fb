/*
 * Holds one labeled segment of an emotional echo, with its position, emotional load, dominant
 * emotion and phase.
 */
package com.galveren.app.core.data.model

data class EchoSegment(
    val label: String,
    val position: Float,
    val emotionalLoad: Float,
    val dominantEmotion: String,
    val phase: String
)
