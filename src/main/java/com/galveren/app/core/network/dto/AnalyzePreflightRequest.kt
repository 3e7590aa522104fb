/*
 * Body for analyzePreflight: the dream-specific request's keys minus analysis type, user name and
 * both contexts.
 */
package com.galveren.app.core.network.dto

import U5.b_2

data class AnalyzePreflightRequest(
    @b_2("user_id") val userId: String,
    @b_2("dream_id") val dreamId: String,
    @b_2("dream_text") val dreamText: String,
    @b_2("lang") val lang: String = "de"
)
