/*
 * Pairs an emotion category string with an integer intensity.
 */
package com.galveren.app.core.data.model

data class EnrichmentEmotion(
    val category: String,
    val intensity: Int
)
