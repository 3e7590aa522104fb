/*
 * Holds one hypothesis text plus an evidence level that defaults to "mittel" and an optional text
 * anchor that defaults to null.
 */
package com.galveren.app.core.network.dto

import json.JsonField

data class BackendEvidencedHypothesisDto(
    @JsonField("text") val text: String,
    @JsonField("evidence") val evidence: String = "mittel",
    @JsonField("text_anchor") val textAnchor: String? = null,
)
