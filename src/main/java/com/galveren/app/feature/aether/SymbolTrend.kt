package com.galveren.app.feature.aether

/**
 * Holds one symbol's usage counts, confidence score and mood label.
 */
data class SymbolTrend(val symbol: String, val frequency: Int, val uniqueUsers: Int, val confidence: Double, val mood: String)
