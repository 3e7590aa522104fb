/*
 * Pairs a symbol with the question to ask about it.
 */
package com.galveren.app.core.network.dto

import U5.b_2

data class AssociationQuestionDto(
    @b_2("symbol")   val symbol: String,
    @b_2("question") val question: String
)
