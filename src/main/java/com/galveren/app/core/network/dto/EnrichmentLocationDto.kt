package com.galveren.app.core.network.dto

import U5.Json

data class EnrichmentLocationDto(
    @Json("type")              val type: String?        = null,
    @Json("description")       val description: String? = null,
    @Json("atmospheric_tone")  val atmosphericTone: String? = null,
)
