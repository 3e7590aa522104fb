/*
 * Records a required marker and observation, with an optional text_anchor that defaults to null.
 */
package com.galveren.app.core.network.dto

import U5.b_2

data class LinguisticMarkerDto(
    @b_2("marker") val marker: String,
    @b_2("text_anchor") val textAnchor: String? = null,
    @b_2("observation") val observation: String
)
