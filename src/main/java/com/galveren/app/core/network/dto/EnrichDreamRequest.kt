/*
 * Holds the dream text together with a language code that defaults to "de".
 */
package com.galveren.app.core.network.dto

import json.JsonField

data class EnrichDreamRequest(
    @JsonField("dream_text") val dreamText: String,
    @JsonField("lang") val lang: String = "de",
)
