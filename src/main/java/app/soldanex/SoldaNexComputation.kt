/*
 * Turns a user's dreams and their analyses into one statistics snapshot for a chosen period.
 * `compute` first keeps only the items created after the period cutoff. From those it derives
 * counts, streaks, category, tag, atmosphere, mood, method and symbol rankings, plus weekly trend
 * series. Two results, the health score and the phase distribution, come from the injected
 * calculator. All results are assembled into a single `StatsUiState` with `isComputing` set to
 * false.
 */
package app.soldanex

import com.galveren.app.core.data.model.AgencyTrendPoint
import com.galveren.app.core.data.model.Analysis
import com.galveren.app.core.data.model.AnalysisType
import com.galveren.app.core.data.model.AtmosphereStats
import com.galveren.app.core.data.model.CategoryStats
import com.galveren.app.core.data.model.DhsTrendPoint
import com.galveren.app.core.data.model.Dream
import com.galveren.app.core.data.model.DreamAtmosphere
import com.galveren.app.core.data.model.LichtSchattenData
import com.galveren.app.core.data.model.MethodResonance
import com.galveren.app.core.data.model.MoodDistribution
import com.galveren.app.core.data.model.ShadowIntegrationData
import com.galveren.app.core.data.model.ShadowTrendPoint
import com.galveren.app.core.data.model.StatsPeriod
import com.galveren.app.core.data.model.SymbolStats
import com.galveren.app.core.data.model.TagStats
import com.galveren.app.core.util.LanguageHolder
import com.galveren.app.feature.aether.AetherCategory
import com.galveren.app.feature.aether.DreamTagRegistry
import prediction.computePredictionData
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.temporal.WeekFields
import java.util.Locale

/**
 * Holds no state besides `calculator`, so each `compute` call works only from its arguments and
 * the current date.
 */
class SoldaNexComputation(private val calculator: SoldaNexViewModel) {

    /**
     * Must be called from a coroutine. Most figures use only the period-filtered lists. The DHS
     * and lucid weekly series count from the full `dreams`/`analyses` lists, so they ignore the
     * period.
     */
    suspend fun compute(
        dreams: List<Dream>,
        analyses: List<Analysis>,
        period: StatsPeriod
    ): StatsUiState {
        // A null `period.days` gives no cutoff, so everything passes the filter. Otherwise an item
        // must be strictly after now minus that many days.
        val cutoff = period.days?.let { LocalDateTime.now().minusDays(it.toLong()) }
        fun dF(dt: LocalDateTime) = cutoff == null || dt.isAfter(cutoff)
        val pD = dreams.filter { dF(it.createdAt) }
        val pA = analyses.filter { dF(it.createdAt) }
        val totalDreams = pD.size; val totalAnalyses = pA.size
        // Yields 0 when there are no dreams rather than dividing by zero. It can exceed 1 when one
        // dream has several analyses.
        val analysisRate = if (totalDreams > 0) totalAnalyses.toFloat() / totalDreams else 0f
        // Distinct days with at least one dream, in ascending order
        val dream_dates = pD.map { it.createdAt.toLocalDate() }.toSortedSet()
        var longestStreak = 0; var streak = 0; var prev: LocalDate? = null
        // Walks the sorted dates and resets to 1 at each gap. For days 1, 2, 3 and 5 the streak
        // goes 1, 2, 3, 1, so `longestStreak` is 3.
        for (d in dream_dates) { streak = if (prev != null && d == prev.plusDays(1)) streak + 1 else 1; if (streak > longestStreak) longestStreak = streak; prev = d }
        val today = LocalDate.now()
        var currentStreak = 0
        // A streak only counts as current if there is a dream today or yesterday. Counting then
        // starts from the latest date and steps back one day at a time. Dreams on yesterday and
        // the day before give 2.
        if (dream_dates.isNotEmpty() && (dream_dates.contains(today) || dream_dates.contains(today.minusDays(1)))) {
            var check = dream_dates.last(); currentStreak = 1
            while (dream_dates.contains(check.minusDays(1))) { currentStreak++; check = check.minusDays(1) }
        }
        val dayNames = listOf("Mo","Di","Mi","Do","Fr","Sa","So")
        // `dayOfWeek.value` runs 1 for Monday to 7 for Sunday, so subtracting 1 indexes
        // `dayNames`. On a tie, the first group encountered wins. With no dreams the result is the
        // empty string.
        val dow = pD.groupBy { it.createdAt.dayOfWeek.value - 1 }.maxByOrNull { it.value.size }?.let { dayNames[it.key] } ?: ""
        val lucidCount = pD.count { it.isLucid }
        val lucidPct = if (totalDreams > 0) lucidCount.toFloat() / totalDreams else 0f
        val recurringCount = pD.count { it.recurring }
        val recurringPct = if (totalDreams > 0) recurringCount.toFloat() / totalDreams else 0f
        // Integer division, so 25 words over 2 dreams gives 12. Splitting on whitespace can leave
        // a leading empty piece, which the blank check drops.
        val avgWords = if (totalDreams > 0) pD.sumOf { it.content.split("\\s+".toRegex()).count { w -> !w.isBlank() } } / totalDreams else 0
        // If a dream has several analyses, `associateBy` keeps the last one in list order.
        val analysisMap = pA.associateBy { it.dreamId }
        val categoryCounts = mutableMapOf<AetherCategory, Int>()
        for (dream in pD) {
            val tags = dream.tags.toMutableList()
            val linked = analysisMap[dream.id]
            if (linked != null) {
                tags.addAll(linked.themes)
                tags.addAll(linked.emotions)
                tags.addAll(linked.coreEmotions)
            }
            for (tag in tags) {
                val norm = tag.lowercase().trim()
                if (norm.isBlank()) continue
                // Tags the registry cannot place are skipped, so uncategorized tags never count.
                val cat = DreamTagRegistry.categoryForTag(norm) ?: continue
                categoryCounts[cat] = (categoryCounts[cat] ?: 0) + 1
            }
        }
        // With no counts the divisor falls back to 1. Each category's share is relative to the top
        // one, so counts 4 and 2 give 1.0 and 0.5.
        val maxCategory = categoryCounts.values.maxOrNull() ?: 1
        val categories = categoryCounts.map { (cat, count) -> CategoryStats(cat, count, count.toFloat() / maxCategory) }.sortedByDescending { it.count }
        val lang = LanguageHolder.getCurrentLanguage()
        // Only analyses in the current app language add tags and symbols, so the rankings stay in
        // one language. The dreams' own tags are counted regardless.
        val langAnalyses = pA.filter { it.lang == lang }
        val langAnalysisMap = langAnalyses.associateBy { it.dreamId }
        val tagCounts = mutableMapOf<String, Int>()
        for (dream in pD) {
            val tags = dream.tags.toMutableList()
            val linked = langAnalysisMap[dream.id]
            if (linked != null) {
                tags.addAll(linked.themes)
                tags.addAll(linked.emotions)
                tags.addAll(linked.coreEmotions)
            }
            for (tag in tags) {
                val norm = tag.lowercase().trim()
                if (norm.isBlank()) continue
                tagCounts[norm] = (tagCounts[norm] ?: 0) + 1
            }
        }
        // Keeps the 30 most frequent normalized tags. Each carries its category, or null if the
        // registry has none.
        val topTags = tagCounts.entries.sortedByDescending { it.value }.take(30).map { (tag, count) ->
            TagStats(tag, count, DreamTagRegistry.categoryForTag(tag))
        }
        val atmosphereMap = mutableMapOf<DreamAtmosphere, MutableList<Analysis>>()
        // Analyses without a primary atmosphere are left out, so counts are per analysis, not per
        // dream.
        for (a in pA) { val atm = a.atmospherePrimary ?: continue; atmosphereMap.getOrPut(atm) { mutableListOf() }.add(a) }
        val atmospheres = atmosphereMap.map { (atm, items) ->
            val avgIntensity = items.mapNotNull { it.atmospherePrimaryIntensity }.let { if (it.isEmpty()) 0f else it.average().toFloat() }
            AtmosphereStats(atm, items.size, avgIntensity)
        }.sortedByDescending { it.count }
        val lightSet = setOf(
            DreamAtmosphere.EUPHORISCH, DreamAtmosphere.FRIEDVOLL,
            DreamAtmosphere.OFFENBAREND, DreamAtmosphere.MYSTISCH_SURREAL
        )
        val shadowSet = setOf(
            DreamAtmosphere.BEKLEMMEND, DreamAtmosphere.BEDROHLICH,
            DreamAtmosphere.AGGRESSIV, DreamAtmosphere.EINSAM,
            DreamAtmosphere.MELANCHOLISCH
        )
        val lightCount = atmospheres.filter { it.atmosphere in lightSet }.sumOf { it.count }
        val shadowCount = atmospheres.filter { it.atmosphere in shadowSet }.sumOf { it.count }
        // Atmospheres in neither set are ignored. The denominator is clamped to 1 so both scores
        // are 0 when nothing matches. For 3 light and 1 shadow analyses, the scores are 0.75 and
        // 0.25.
        val total = (lightCount + shadowCount).let { if (it < 1) 1 else it }
        val lichtSchattenData = LichtSchattenData(
            lichtScore = lightCount / total.toFloat(),
            schattenScore = shadowCount / total.toFloat(),
            totalDreams = totalDreams
        )
        // Shares use all dreams in the period, including those without a mood, so they can sum
        // below 1. For 10 dreams with 4 of one mood, that mood gets 0.4.
        val moodTotal = totalDreams.let { if (it < 1) 1 else it }
        val moodData = pD.mapNotNull { it.mood }.groupBy { it }
            .map { (mood, list) -> MoodDistribution(mood, list.size, list.size.toFloat() / moodTotal) }
            .sortedByDescending { it.count }
        val activityByDate = pD.groupBy { it.createdAt.toLocalDate() }.mapValues { it.value.size }
        val dhs = calculator.computeHealthScore(pD, pA)
        val dhsHistory = mutableListOf<DhsTrendPoint>()
        // Builds up to eight seven-day windows, oldest first, each ending on today minus w weeks.
        // Windows with no dreams are skipped rather than scored as zero.
        for (w in 7 downTo 0) {
            val l = LocalDate.now().minusWeeks(w.toLong()); val f = l.minusDays(6)
            val wd = dreams.filter { val d = it.createdAt.toLocalDate(); d >= f && d <= l }
            val wa = analyses.filter { val d = it.createdAt.toLocalDate(); d >= f && d <= l }
            if (wd.isEmpty()) continue
            dhsHistory.add(DhsTrendPoint(l, calculator.computeHealthScore(wd, wa).total))
        }
        // Averages the non-null agency scores per calendar day, newest day first.
        val agencyScores = pA.filter { it.agencyScore != null }
            .groupBy { it.createdAt.toLocalDate() }
            .map { (date, list) ->
                AgencyTrendPoint(date, list.mapNotNull { it.agencyScore }.average().toFloat())
            }.sortedByDescending { it.date }
        val methodCategories = setOf(
            AnalysisType.GENERAL, AnalysisType.FREUD,
            AnalysisType.JUNG, AnalysisType.SPIRITUAL, AnalysisType.BMA
        )
        val methodAnalyses = pA.filter { it.type in methodCategories }
        // The fallback of 1 only avoids a zero divisor; with no method analyses the resulting list
        // is empty anyway.
        val totalMethod = if (methodAnalyses.isEmpty()) 1f else methodAnalyses.size.toFloat()
        val methodResonance = methodAnalyses.groupBy { it.type }.map { (type, list) ->
            MethodResonance(type, list.size, list.size / totalMethod)
        }.sortedByDescending { it.count }
        // A dream is a shadow dream when any analysis in the period has a shadow primary
        // atmosphere.
        val shadowAnalyses = pA.filter { it.atmospherePrimary in shadowSet }
        val shadowDreamIds = shadowAnalyses.map { it.dreamId }.toSet()
        val shadowDreams = pD.filter { it.id in shadowDreamIds }
        val powerShadowTags = (DreamTagRegistry.tagsByCategory[AetherCategory.WANDEL] ?: emptyList()) +
            (DreamTagRegistry.tagsByCategory[AetherCategory.TIEFE] ?: emptyList())
        val powerShadowLabels = powerShadowTags.map { it.lowercase() }.toSet()
        // Integration is judged by the dream's own tags only, not analysis themes. A tag matches
        // case-insensitively against the labels of the two registry categories.
        val powerShadowCount = shadowDreams.count { dream ->
            dream.tags.isNotEmpty() && dream.tags.any { tag ->
                tag.lowercase().trim() in powerShadowLabels
            }
        }
        val powerShadowRatio = if (shadowDreams.isNotEmpty()) powerShadowCount.toFloat() / shadowDreams.size else 0f
        val integrationHistory = mutableListOf<ShadowTrendPoint>()
        // Six weekly windows, oldest first, each giving the integrated share of that week's shadow
        // dreams. Weeks without shadow dreams are skipped.
        for (w in 5 downTo 0) {
            val l = LocalDate.now().minusWeeks(w.toLong()); val f = l.minusDays(6)
            val wd = pD.filter { val d = it.createdAt.toLocalDate(); d >= f && d <= l }
            val wsd = wd.filter { it.id in shadowDreamIds }
            if (wsd.isEmpty()) continue
            val wp = wsd.count { dream ->
                dream.tags.isNotEmpty() && dream.tags.any { tag ->
                    tag.lowercase().trim() in powerShadowLabels
                }
            }.toFloat() / wsd.size
            // The label uses the week number in the default locale's week numbering.
            integrationHistory.add(ShadowTrendPoint("KW${l.get(WeekFields.of(Locale.getDefault()).weekOfWeekBasedYear())}", wp))
        }
        val shadowIntegrationData = ShadowIntegrationData(
            totalShadowDreams = shadowDreams.size,
            integratedCount = powerShadowCount,
            integrationRate = powerShadowRatio,
            trend = integrationHistory
        )
        // Symbols are normalized like tags, and blank ones are dropped before counting the top 30.
        val langSymbols = langAnalyses.flatMap { it.symbols }.map { it.symbol.lowercase().trim() }.filter { !it.isBlank() }
        val topSymbols = langSymbols.groupBy { it }.map { (symbol, list) -> SymbolStats(symbol, list.size) }
            .sortedByDescending { it.count }.take(30)
        val phaseDistribution = calculator.computePhaseDistribution(pA)
        val predictionData = computePredictionData(pD, pA, categories, atmospheres, period, dhs, agencyScores, shadowIntegrationData, methodResonance)
        return StatsUiState(
            totalDreams = totalDreams,
            totalAnalyses = totalAnalyses,
            analysisRate = analysisRate,
            currentStreak = currentStreak,
            longestStreak = longestStreak,
            dominantDayOfWeek = dow,
            categoryStats = categories,
            topTags = topTags,
            atmosphereStats = atmospheres,
            lichtSchattenData = lichtSchattenData,
            predictionData = predictionData,
            lucidCount = lucidCount,
            lucidPercentage = lucidPct,
            recurringCount = recurringCount,
            recurringPercentage = recurringPct,
            averageWordCount = avgWords,
            lucidDreams = pD.filter { it.isLucid }.sortedByDescending { it.date }.take(5)
                .map { LucidDreamEntry(it.id, it.title, it.date.toLocalDate(), it.lucidityScore) },
            lucidWeeklyData = (7 downTo 0).map { w ->
                val ws = LocalDate.now().minusWeeks(w.toLong()).with(WeekFields.of(Locale.getDefault()).dayOfWeek(), 1L)
                // `ws` is the first day, by the default locale, of the week containing today minus
                // w weeks. This yields eight counts, oldest first, of lucid dreams dated within
                // that week.
                val we = ws.plusDays(6)
                dreams.count { it.isLucid && !it.date.toLocalDate().isBefore(ws) && !it.date.toLocalDate().isAfter(we) }
            },
            moodDistribution = moodData,
            currentPeriod = period,
            isComputing = false,
            activityByDate = activityByDate,
            dreamHealthScore = dhs,
            dhsHistory = dhsHistory,
            agencyScores = agencyScores,
            methodResonance = methodResonance,
            shadowIntegrationData = shadowIntegrationData,
            topSymbols = topSymbols,
            phaseDistribution = phaseDistribution
        ).copy(
            // The whole lists behind the counts (recentLucidDreams above keeps five)
            lucidDreams = pD.filter { it.isLucid }.sortedByDescending { it.date }
                .map { LucidDreamEntry(it.id, it.title, it.date.toLocalDate(), it.lucidityScore) },
            recurringDreams = pD.filter { it.recurring }
        )
    }
}
