/*
 * Holds one symbol with its name, archetype and confidence, each of which is nullable and defaults
 * to null.
 */
package com.galveren.app.core.network.dto

import U5.b_2

data class EnrichmentSymbolDto(
    @b_2("name") val name: String? = null,
    @b_2("archetype") val archetype: String? = null,
    @b_2("confidence") val confidence: Float? = null
)
