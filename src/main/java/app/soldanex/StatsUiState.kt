package app.soldanex

import com.galveren.app.core.data.model.DreamHealthScore
import com.galveren.app.core.data.model.LichtSchattenData
import com.galveren.app.core.data.model.ShadowIntegrationData
import com.galveren.app.core.data.model.StatsPeriod
import java.time.LocalDate

/**
 * No field has a default, so every construction must supply all of them, and changes go through
 * copy. dreamHealthScore and shadowIntegration are the only nullable fields, so readers must
 * handle null there.
 */
data class StatsUiState(
    val isLoading: Boolean,
    val period: StatsPeriod,
    val totalDreams: Int,
    val totalAnalyses: Int,
    val avgAnalysesPerDream: Float,
    val longestStreak: Int,
    val currentStreak: Int,
    val mostActiveDayOfWeek: String,
    val categoryStats: List<CategoryStat>,
    val tagDistribution: List<TagStat>,
    val atmosphereStats: List<AtmosphereStat>,
    val lichtSchatten: LichtSchattenData,
    val insights: List<PatternInsight>,
    // Lucid dreams
    val lucidDreamCount: Int,
    val lucidDreamPercentage: Float,
    val recurringDreamCount: Int,
    val recurringDreamPercentage: Float,
    val recentLucidDreams: List<LucidDreamEntry>,
    val lucidWeeklyTrend: List<Int>,
    // Mood
    val moodDistribution: List<MoodStat>,
    val avgDreamLength: Int,
    // Activity
    val activityMap: Map<LocalDate, Int>,
    // DHS
    val dreamHealthScore: DreamHealthScore?,
    val dhsTrend: List<DHSTrendEntry>,
    val agencyTrend: List<AgencyTrendEntry>,
    val methodResonance: List<MethodEffectivenessEntry>,
    val shadowIntegration: ShadowIntegrationData?,
    val symbolStats: List<SymbolFrequencyEntry>,
    val alchemicalPhases: List<AlchemicalPhaseEntry>
)
