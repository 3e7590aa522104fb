/*
 * Names a symbol with its archetype and a float confidence.
 */
package com.galveren.app.core.data.model

data class EnrichmentSymbol(
    val name: String,
    val archetype: String,
    val confidence: Float
)
