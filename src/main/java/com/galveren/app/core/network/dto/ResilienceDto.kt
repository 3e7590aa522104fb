/*
 * Holds an optional type and description, each null unless given.
 */
package com.galveren.app.core.network.dto

import U5.b_2

data class ResilienceDto(
    @b_2("type") val type: String? = null,
    @b_2("description") val description: String? = null
)
