package com.galveren.app.feature.aether

/**
 * What the Aether screen shows: the top symbols, the totals and the tags of each category as
 * bubbles. lastUpdated is an ISO instant.
 */
data class GlobalTrends(
    val lastUpdated: String,
    val topSymbols: List<SymbolTrend>,
    val emotionSummary: EmotionSummaryData,
    val symbolsByCategory: Map<AetherCategory, List<AetherBubble>>
)

/** Totals over the user's own and the community's dreams, with dream counts per label. */
data class EmotionSummaryData(
    val totalDreams: Int,
    val totalDreamers: Int,
    val totalAnalyses: Int,
    val periodLabel: String,
    val dreamificationByCategory: Map<String, Int>
)
