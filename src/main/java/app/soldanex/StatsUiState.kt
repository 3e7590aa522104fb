package app.soldanex

import com.galveren.app.core.data.model.DreamHealthScore
import com.galveren.app.core.data.model.LichtSchattenData
import com.galveren.app.core.data.model.ShadowIntegrationData
import com.galveren.app.core.data.model.StatsPeriod
import java.time.LocalDate
// The row types are the core model's stats classes.
import com.galveren.app.core.data.model.AgencyTrendPoint as AgencyTrendEntry
import com.galveren.app.core.data.model.AtmosphereStats as AtmosphereStat
import com.galveren.app.core.data.model.CategoryStats as CategoryStat
import com.galveren.app.core.data.model.DhsTrendPoint as DHSTrendEntry
import com.galveren.app.core.data.model.InsightCard as PatternInsight
import com.galveren.app.core.data.model.MethodResonance as MethodEffectivenessEntry
import com.galveren.app.core.data.model.MoodDistribution as MoodStat
import com.galveren.app.core.data.model.PhaseDistribution as AlchemicalPhaseEntry
import com.galveren.app.core.data.model.SymbolStats as SymbolFrequencyEntry
import com.galveren.app.core.data.model.TagStats as TagStat

/**
 * Only the view model's own period figures at the end have defaults, so every construction must
 * supply all the others, and changes go through copy. dreamHealthScore and shadowIntegration are the only nullable fields, so readers must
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
    val alchemicalPhases: List<AlchemicalPhaseEntry>,
    // Figures that SoldaNexViewModel adds for the period (the others keep their defaults there)
    val dreamsWithAnalysis: Int = 0,
    val analysisRate: Float = 0f,
    val avgLucidity: Float = 0f,
    val analysisDistribution: List<AnalysisTypeCount> = emptyList(),
    val avgFirstImpression: Float? = null,
    val avgFinalThought: Float? = null,
    val avgDreamEvolution: Float? = null,
    // Every lucid dream of the period, newest first, and every recurring one (StatsFlowCollector counts them)
    val lucidDreams: List<LucidDreamEntry> = emptyList(),
    val recurringDreams: List<com.galveren.app.core.data.model.Dream> = emptyList(),
    // Figures the stats list (StatsLazyListContent) tests before it adds a section
    val systemSelection: String? = null,
    val weeklyCounts: List<Int> = emptyList(),
    val ldiTrend: List<Float> = emptyList(),
    val symbolFrequencies: List<SymbolFrequencyEntry> = emptyList(),
    val lightShadowBalance: List<Float> = emptyList()
) {
    /** The state as SoldaNexComputation names its figures (analysisRate is analyses per dream there). */
    constructor(
        totalDreams: Int, totalAnalyses: Int, analysisRate: Float, currentStreak: Int, longestStreak: Int,
        dominantDayOfWeek: String, categoryStats: List<CategoryStat>, topTags: List<TagStat>,
        atmosphereStats: List<AtmosphereStat>, lichtSchattenData: LichtSchattenData, predictionData: List<PatternInsight>,
        lucidCount: Int, lucidPercentage: Float, recurringCount: Int, recurringPercentage: Float, averageWordCount: Int,
        lucidDreams: List<LucidDreamEntry>, lucidWeeklyData: List<Int>, moodDistribution: List<MoodStat>,
        currentPeriod: StatsPeriod, isComputing: Boolean, activityByDate: Map<LocalDate, Int>,
        dreamHealthScore: DreamHealthScore?, dhsHistory: List<DHSTrendEntry>, agencyScores: List<AgencyTrendEntry>,
        methodResonance: List<MethodEffectivenessEntry>, shadowIntegrationData: ShadowIntegrationData?,
        topSymbols: List<SymbolFrequencyEntry>, phaseDistribution: List<AlchemicalPhaseEntry>
    ) : this(
        isComputing, currentPeriod, totalDreams, totalAnalyses, analysisRate, longestStreak, currentStreak,
        dominantDayOfWeek, categoryStats, topTags, atmosphereStats, lichtSchattenData, predictionData,
        lucidCount, lucidPercentage, recurringCount, recurringPercentage, lucidDreams, lucidWeeklyData,
        moodDistribution, averageWordCount, activityByDate, dreamHealthScore, dhsHistory, agencyScores,
        methodResonance, shadowIntegrationData, topSymbols, phaseDistribution
    )
}

/** How many analyses of one type fall in the period. */
data class AnalysisTypeCount(
    val type: com.galveren.app.core.data.model.AnalysisType,
    val count: Int
)
