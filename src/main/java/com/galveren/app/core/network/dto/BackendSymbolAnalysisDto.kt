/*
 * Holds a symbol with its primary reading, a list of alternatives that is empty when not given, an
 * evidence level that defaults to "mittel", and an optional text anchor that defaults to null.
 */
package com.galveren.app.core.network.dto

import json.JsonField

data class BackendSymbolAnalysisDto(
    @JsonField("symbol") val symbol: String,
    @JsonField("primary") val primary: String,
    @JsonField("alternatives") val alternatives: List<String> = emptyList(),
    @JsonField("evidence") val evidence: String = "mittel",
    @JsonField("text_anchor") val textAnchor: String? = null,
)
