/*
 * Pairs a symbol with its meaning; category is optional and null when unset.
 */
package com.galveren.app.core.data.model

data class DreamSymbol(
    val symbol: String,
    val meaning: String,
    val category: String? = null
)
