/*
 * Keeps the stats screen's state in step with stored dreams, stored analyses and the chosen
 * period. It merges the three flows, recomputes every figure through computeStats whenever any of
 * them emits, and writes the result into _uiState. The call suspends until the combined flow
 * completes.
 */
package app.soldanex

import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.update

internal suspend fun SoldaNexViewModel.collectStats() {
            // combine waits until each flow has emitted once, then reruns computeStats with the
            // latest value of all three whenever any one emits; a period change, for example,
            // reuses the last dream and analysis lists.
            combine(
                dreamRepository.getAllDreams(),
                analysisRepository.getAllAnalyses(),
                periodState
            ) { dreams, analyses, period ->
                computeStats(dreams, analyses, period)
            }.collect { result ->
                _uiState.update {
                    // Only the fields computed here change, so period and the defaulted period
                    // figures keep their current values. isLoading turns false on the first
                    // result. recentLucidDreams keeps the first five of result.lucidDreams, or
                    // fewer if there are fewer.
                    it.copy(
                        isLoading = false,
                        totalDreams = result.totalDreams,
                        totalAnalyses = result.totalAnalyses,
                        avgAnalysesPerDream = result.avgAnalysesPerDream,
                        longestStreak = result.longestStreak,
                        currentStreak = result.currentStreak,
                        mostActiveDayOfWeek = result.mostActiveDayOfWeek,
                        categoryStats = result.categoryStats,
                        tagDistribution = result.tagDistribution,
                        atmosphereStats = result.atmosphereStats,
                        lichtSchatten = result.lichtSchatten,
                        insights = result.insights,
                        lucidDreamCount = result.lucidDreams.size,
                        lucidDreamPercentage = result.lucidDreamPercentage,
                        recurringDreamCount = result.recurringDreams.size,
                        recurringDreamPercentage = result.recurringDreamPercentage,
                        recentLucidDreams = result.lucidDreams.take(5),
                        lucidWeeklyTrend = result.lucidWeeklyTrend,
                        moodDistribution = result.moodDistribution,
                        avgDreamLength = result.avgDreamLength,
                        activityMap = result.activityMap,
                        dreamHealthScore = result.dreamHealthScore,
                        dhsTrend = result.dhsTrend,
                        agencyTrend = result.agencyTrend,
                        methodResonance = result.methodResonance,
                        shadowIntegration = result.shadowIntegration,
                        symbolStats = result.symbolStats,
                        alchemicalPhases = result.alchemicalPhases
                    )
                }
            }
    }
