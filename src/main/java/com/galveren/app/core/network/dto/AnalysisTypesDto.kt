/*
 * Holds the reply of getAnalysisTypes. Count is its own field and is not computed from the size of
 * types.
 */
package com.galveren.app.core.network.dto

import U5.b_2

data class AnalysisTypesDto(
    @b_2("types") val types: List<AnalysisTypeInfoDto> = emptyList(),
    @b_2("count") val count: Int = 0
)
