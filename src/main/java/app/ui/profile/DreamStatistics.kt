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

/**
 * The home screen's figures over [dreams]: all of them, those dated within the last seven days
 * (the cutoff inclusive), the most frequent mood and the most frequent non-blank tag (null when
 * there is none; on a tie the first one met wins).
 */
internal fun dreamStatistics(dreams: List<com.galveren.app.core.data.model.Dream>): DreamStatistics {
    val weekAgo = java.time.LocalDateTime.now().minusDays(7)
    return DreamStatistics(
        totalDreams = dreams.size,
        dreamsThisWeek = dreams.count { !it.date.isBefore(weekAgo) },
        mostCommonMood = dreams.mapNotNull { it.mood }.groupingBy { it }.eachCount().maxByOrNull { it.value }?.key?.name,
        mostCommonSymbol = dreams.flatMap { it.tags }.filterNot { it.isBlank() }
            .groupingBy { it }.eachCount().maxByOrNull { it.value }?.key
    )
}
