/*
 * Asks for a batch by dream id and text, and lang defaults to "de".
 */
package com.galveren.app.core.network.dto

import U5.b_2

data class VisionV7BatchRequest(
    @b_2("dream_id") val dreamId: String,
    @b_2("dream_text") val dreamText: String,
    @b_2("lang") val lang: String = "de"
)
