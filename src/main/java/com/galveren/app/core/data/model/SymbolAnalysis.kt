/*
 * Holds one symbol's main reading, alternatives, evidence level and optional text anchor.
 */
package com.galveren.app.core.data.model

data class SymbolAnalysis(
    val symbol: String,
    val primary: String,
    val alternatives: List<String> = emptyList(),
    val evidence: String = "mittel",
    val textAnchor: String? = null
)
