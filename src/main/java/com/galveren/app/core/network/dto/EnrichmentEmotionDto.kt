package com.galveren.app.core.network.dto

import U5.Json

data class EnrichmentEmotionDto(
    @Json("category")   val category: String?   = null,
    @Json("intensity")  val intensity: Int?      = null,
)
