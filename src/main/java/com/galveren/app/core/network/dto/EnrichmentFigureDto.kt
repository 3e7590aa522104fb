package com.galveren.app.core.network.dto

import U5.Json

data class EnrichmentFigureDto(
    @Json("type")       val type: String?       = null,
    @Json("label")      val label: String?      = null,
    @Json("archetype")  val archetype: String?  = null,
)
