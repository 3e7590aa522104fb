/*
 * Holds one analysis type as the server lists it, with each property bound to its JSON key by b_2.
 */
package com.galveren.app.core.network.dto

import U5.b_2

data class AnalysisTypeInfoDto(
    @b_2("type") val type: String,
    @b_2("name") val name: String,
    @b_2("symbol") val symbol: String,
    @b_2("color") val color: String,
    @b_2("description") val description: String,
    @b_2("focus") val focus: String
)
