/*
 * Pairs a symbol with the number of times it was counted.
 */
package com.galveren.app.core.data.model

data class SymbolStats(
    val symbol: String,
    val count: Int,
)
