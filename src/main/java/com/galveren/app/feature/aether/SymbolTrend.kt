package com.galveren.app.feature.aether

/**
 * Holds one symbol's usage counts, approval rate and context label.
 */
data class SymbolTrend(val word: String, val count: Int, val dreamCount: Int, val averageApprovalRate: Double, val userContextTags: String)
