/*
 * Carries prompt and taxonomy as loosely typed maps that default to empty, plus an optional
 * taxonomy_hash string.
 */
package com.galveren.app.core.network.dto

import U5.b_2

data class GovernanceManifestDto(
    @b_2("prompt") val prompt: Map<String, Any> = emptyMap(),
    @b_2("taxonomy") val taxonomy: Map<String, Any> = emptyMap(),
    @b_2("taxonomy_hash") val taxonomyHash: String? = null
)
