/*
 * Describes a location by its type, a free description and an atmospheric tone.
 */
package com.galveren.app.core.data.model

data class EnrichmentLocation(
    val type: String,
    val description: String,
    val atmosphericTone: String
)
