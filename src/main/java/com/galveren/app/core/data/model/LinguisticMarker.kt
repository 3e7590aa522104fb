/*
 * Immutable value pairing a marker with an observation; the text anchor is optional and defaults
 * to null.
 */
package com.galveren.app.core.data.model

data class LinguisticMarker(
    val marker: String,
    val textAnchor: String? = null,
    val observation: String
)
