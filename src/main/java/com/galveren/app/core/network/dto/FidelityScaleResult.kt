/*
 * Pairs a required level string with an elements list that defaults to empty.
 */
package com.galveren.app.core.network.dto

import U5.b_2

data class FidelityScaleResult(
    @b_2("level") val level: String,
    @b_2("elements") val elements: List<String> = emptyList()
)
