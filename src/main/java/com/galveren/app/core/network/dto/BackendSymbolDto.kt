/*
 * Pairs a symbol name with its meaning, and both fields are required.
 */
package com.galveren.app.core.network.dto

import json.JsonField

data class BackendSymbolDto(
    @JsonField("name") val name: String,
    @JsonField("meaning") val meaning: String,
)
