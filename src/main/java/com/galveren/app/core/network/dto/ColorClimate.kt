/*
 * Groups five required string fields for primary and secondary color, saturation, warmth and
 * context, each tagged with a JSON key.
 */
package com.galveren.app.core.network.dto

import json.JsonField

data class ColorClimate(
    @JsonField("primary") val primary: String,
    @JsonField("secondary") val secondary: String,
    @JsonField("saturation") val saturation: String,
    @JsonField("warmth") val warmth: String,
    @JsonField("context") val context: String,
)
