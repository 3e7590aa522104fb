/*
 * Pairs a hypothesis and note with an assessment defaulting to "zu prüfen".
 */
package com.galveren.app.core.network.dto

import U5.b_2

data class NullHypothesisDto(
    @b_2("hypothesis") val hypothesis: String,
    @b_2("assessment") val assessment: String = "zu prüfen",
    @b_2("note") val note: String,
)
