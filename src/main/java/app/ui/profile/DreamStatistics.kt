package app.ui.profile

/**
 * Summary statistics about the user's dreams
 */
data class DreamStatistics(
    val totalDreams: Int = 0,
    val dreamsThisWeek: Int = 0,
    val mostCommonMood: String? = null,
    val mostCommonSymbol: String? = null
)
