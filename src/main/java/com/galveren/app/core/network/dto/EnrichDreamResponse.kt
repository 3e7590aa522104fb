package com.galveren.app.core.network.dto

import U5.Json

/**
 * Réponse d'enrichissement d'un rêve
 */
data class EnrichDreamResponse(
    @Json("success")     val success: Boolean,
    @Json("enrichment")  val enrichment: EnrichmentData,
)
