/*
 * Describes a figure by its type, label and archetype strings.
 */
package com.galveren.app.core.data.model

data class EnrichmentFigure(
    val type: String,
    val label: String,
    val archetype: String
)
