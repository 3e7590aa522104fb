/*
 * Keeps a dream statistics screen state up to date by recomputing it whenever the chosen period,
 * the stored dreams or the stored analyses change. The init block joins these three flows and
 * passes each combination to computeStats, which narrows dreams and analyses to the period. It
 * derives counts and rates, then overlays them onto the result of SoldaNexComputation.
 * computePhaseDistribution scores Jung analyses by keyword hits to sort them into alchemical
 * phases, and computeHealthScore blends agency, variety, symbol use and recent rhythm into a
 * weighted 0–100 score. Every result is written into one mutable state flow, which is exposed
 * read-only as stats.
 */
package app.soldanex

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.galveren.app.core.data.model.AlchemicalPhase
import com.galveren.app.core.data.model.Analysis
import com.galveren.app.core.data.model.AnalysisType
import com.galveren.app.core.data.model.Dream
import com.galveren.app.core.data.model.DreamAtmosphere
import com.galveren.app.core.data.model.DreamHealthScore
import com.galveren.app.core.data.model.LichtSchattenData
import com.galveren.app.core.data.model.PhaseDistribution
import com.galveren.app.core.data.model.StatsPeriod
import com.galveren.app.core.repository.AnalysisRepository
import com.galveren.app.core.repository.DreamRepository
import com.galveren.app.feature.aether.AetherCategory
import com.galveren.app.feature.aether.DreamTagRegistry
import java.time.LocalDate
import java.util.Locale
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.launch

/**
 * ViewModel für Dream Stats Screen.
 */
class SoldaNexViewModel(
    internal val analysisRepository: AnalysisRepository,
    internal val dreamRepository: DreamRepository
) : ViewModel() {

    /**
     * Starts at ALL, so the first computation covers every dream without a date cutoff.
     */
    private val _period = MutableStateFlow(StatsPeriod.ALL)

    /** The chosen period and the state as StatsFlowCollector's collectStats reads and updates them. */
    internal val periodState: StateFlow<StatsPeriod> get() = _period
    /**
     * A getter rather than a stored value, so it reads _stats at each access and works even though
     * _stats is declared below it; callers get the mutable flow, not the read-only view.
     */
    internal val _uiState: MutableStateFlow<StatsUiState> get() = _stats

    /**
     * Placeholder state with zeros and empty lists; it is shown until the first computeStats
     * result replaces it.
     */
    private val _stats = MutableStateFlow(
        StatsUiState(
            true, StatsPeriod.MONTH, 0, 0, 0f, 0, 0, "", emptyList(), emptyList(), emptyList(),
            LichtSchattenData(0f, 0f, 0), emptyList(), 0, 0f, 0, 0f, emptyList(), emptyList(), emptyList(),
            0, emptyMap(), null, emptyList(), emptyList(), emptyList(), null, emptyList(), emptyList()
        )
    )

    val stats: StateFlow<StatsUiState> = _stats.asStateFlow()

    init {
        // flatMapLatest cancels the previous combine as soon as the period changes, so a stale
        // period cannot overwrite newer results. combine emits only after both repository flows
        // have emitted once, then again whenever either one does.
        viewModelScope.launch {
            @OptIn(ExperimentalCoroutinesApi::class)
            _period.flatMapLatest { period ->
                combine(
                    dreamRepository.getAllDreams(),
                    analysisRepository.observeAllAnalyses()
                ) { allDreams, allAnalyses ->
                    computeStats(allDreams, allAnalyses, period)
                }
            }.collect { _stats.value = it }
        }
    }

    /**
     * Berechnet alle Statistiken für einen gegebenen Zeitraum.
     */
    internal suspend fun computeStats(
        allDreams: List<Dream>,
        allAnalyses: List<Analysis>,
        period: StatsPeriod
    ): StatsUiState {
        // A period without days (ALL) means no cutoff, so every dream is included.
        val dreamInPeriod = if (period.days == null) {
            allDreams
        } else {
            // The comparison is inclusive, so a dream created exactly period.days days ago still
            // counts.
            val cutoff = LocalDate.now().minusDays(period.days.toLong())
            allDreams.filter { it.createdAt.toLocalDate() >= cutoff }
        }
        val dreamIdsInPeriod = dreamInPeriod.map { it.id }.toSet()
        // Analyses are tied to the period through their dream, so an analysis whose dream is not
        // in dreamInPeriod is dropped regardless of its own timing.
        val analysesInPeriod = allAnalyses.filter { it.dreamId in dreamIdsInPeriod }

        val totalDreams = dreamInPeriod.size
        // Counts from each dream's analysisCount field rather than from analysesInPeriod, so the
        // two figures come from different sources.
        val dreamsWithAnalysis = dreamInPeriod.count { it.analysisCount > 0 }
        // Example: 4 analysed dreams out of 10 gives 0.4; an empty period gives 0 instead of
        // dividing by zero.
        val analysisRate = if (totalDreams > 0) dreamsWithAnalysis.toFloat() / totalDreams else 0f
        val avgLucidity = dreamInPeriod.map { it.lucidityScore }
            .let { if (it.isEmpty()) 0f else it.sum() / it.size }

        val newAnalysesCount = analysesInPeriod.size

        // The delegate receives the unfiltered lists; every field named in copy below is replaced
        // with the period-filtered values computed here.
        return SoldaNexComputation(this).compute(allDreams, allAnalyses, period).copy(
            isLoading = false,
            period = period,
            totalDreams = totalDreams,
            dreamsWithAnalysis = dreamsWithAnalysis,
            analysisRate = analysisRate,
            totalAnalyses = newAnalysesCount,
            avgLucidity = avgLucidity,

            analysisDistribution = AnalysisType.entries.map { type ->
                AnalysisTypeCount(
                    type = type,
                    count = analysesInPeriod.count { it.type == type }
                )
            },

            alchemicalPhases = computePhaseDistribution(analysesInPeriod),

            dreamHealthScore = computeHealthScore(dreamInPeriod, analysesInPeriod),

            avgFirstImpression = null,
            avgFinalThought = null,
            avgDreamEvolution = null
        )
    }

    internal fun computePhaseDistribution(analyses: List<Analysis>): List<PhaseDistribution> {
        // Only phases that actually occur get an entry, so absent phases do not appear in the
        // result.
        val phaseCounts = mutableMapOf<AlchemicalPhase, Int>()
        analyses.forEach { analysis ->
            if (analysis.type != AnalysisType.JUNG) return@forEach
            val phase = extractAlchemicalPhaseFromJung(analysis) ?: return@forEach
            phaseCounts[phase] = (phaseCounts[phase] ?: 0) + 1
        }
        // coerceAtLeast(1) guards the division; with no matches the map is empty and an empty list
        // is returned anyway. Example: 3 NIGREDO and 1 ALBEDO give shares 0.75 and 0.25, sorted
        // NIGREDO first.
        val total = phaseCounts.values.sum().coerceAtLeast(1)
        return phaseCounts.map { (phase, count) ->
            PhaseDistribution(phase, count, count.toFloat() / total)
        }.sortedByDescending { it.count }
    }

    /**
     * Extrahiert die dominante alchemische Phase aus einer Jung-Analyse.
     * Nutzt Keyword-Matching auf interpretation, coreInsight, symbols, themes.
     * Gibt null zurück wenn keine klare Zuordnung möglich.
     */
    private fun extractAlchemicalPhaseFromJung(analysis: Analysis): AlchemicalPhase? {
        // Missing fields contribute empty text, so a Jung analysis with no text fields scores zero
        // in every phase and yields null.
        val text = buildString {
            append(analysis.interpretation ?: "")
            append(" ")
            append(analysis.coreInsight ?: "")
            append(" ")
            append(analysis.symbols?.joinToString(" ") { it.symbol } ?: "")
            append(" ")
            append(analysis.themes?.joinToString(" ") ?: "")
        }.lowercase()

        val nigredoKeywords = setOf("dunkelheit", "zerfall", "flut", "verfolgung", "tod", "zerstörung",
            "darkness", "decay", "flood", "chase", "death", "destruction", "chaos", "auflösung", "verlust",
            "angst", "bedrohung", "schatten")
        val albedoKeywords = setOf("spiegel", "reinigung", "licht", "klärung", "wasser", "mirror",
            "purification", "light", "clarity", "water", "reflexion", "läuterung", "reinheit", "transparent")
        val citrinitasKeywords = setOf("erkenntnis", "sonne", "gold", "verstehen", "aha", "insight", "sun",
            "understanding", "realization", "gold", "bewusstwerdung", "erleuchtung", "weisheit", "klarheit")
        val rubedoKeywords = setOf("vereinigung", "ganzheit", "regenbogen", "integration", "fliegen", "union",
            "wholeness", "rainbow", "completion", "flying", "vollendung", "harmonie", "heilung", "transformation")

        // Matching is substring containment on the lowercased text, so a keyword also counts when
        // it occurs inside a longer word, and each keyword counts at most once however often it
        // appears.
        val scores = mapOf(
            AlchemicalPhase.NIGREDO to nigredoKeywords.count { it in text },
            AlchemicalPhase.ALBEDO to albedoKeywords.count { it in text },
            AlchemicalPhase.CITRINITAS to citrinitasKeywords.count { it in text },
            AlchemicalPhase.RUBEDO to rubedoKeywords.count { it in text }
        )

        // mapOf keeps insertion order and maxByOrNull returns the first maximum, so ties resolve
        // in the order NIGREDO, ALBEDO, CITRINITAS, RUBEDO. Example: scores 2, 2, 0, 1 give
        // NIGREDO.
        return if (scores.values.max() > 0) scores.maxByOrNull { it.value }?.key else null
    }

    internal fun computeHealthScore(dreams: List<Dream>, analyses: List<Analysis>): DreamHealthScore {
        // ── Agency: basierend auf agencyScore (1-10 → 0-100%) ─
        val agencyScores = analyses.mapNotNull { it.agencyScore }
        // Example: agency scores 6 and 8 average 7, giving 70; with no scores the neutral 5 gives
        // 50.
        val agencyRaw = if (agencyScores.isNotEmpty())
            agencyScores.average().toFloat()
        else 5f  // Neutral wenn keine Daten
        val agency = (agencyRaw / 10f) * 100f

        // ── Variety: wie viele Analyse-Typen wurden genutzt? ───
        val analysisTypesUsed = analyses.groupBy { it.dreamId }
            .map { (_, groupAnalyses) ->
                groupAnalyses.map { it.type }.toSet().size
            }
        // Per dream, the number of distinct analysis types is averaged. Example: one dream with
        // two types and one with one type average 1.5, which becomes 37.5 after dividing by 4.
        val varietyRaw = if (analysisTypesUsed.isNotEmpty())
            analysisTypesUsed.average().toFloat()
        else 0f
        val varietyNormalized = varietyRaw / 4f
        val variety = varietyNormalized * 100f

        // ── Symbol Integration: nutzt der Nutzer symbolische Sprache? ──
        val darkAtmospheres = setOf(
            DreamAtmosphere.BEKLEMMEND, DreamAtmosphere.BEDROHLICH,
            DreamAtmosphere.AGGRESSIV, DreamAtmosphere.EINSAM,
            DreamAtmosphere.MELANCHOLISCH
        )
        // A dream counts as dark if any of its analyses has a dark primary atmosphere; the set
        // removes duplicates from several such analyses.
        val dreamsWithDarkAtmosphere = analyses.filter { it.atmospherePrimary in darkAtmospheres }
            .map { it.dreamId }
            .toSet()
        val darkDreams = dreams.filter { it.id in dreamsWithDarkAtmosphere }

        val symbolTagCategories = DreamTagRegistry.tagsByCategory
        val symbolTags = (symbolTagCategories[AetherCategory.TIEFE] ?: emptyList()) +
            (symbolTagCategories[AetherCategory.WANDEL] ?: emptyList())
        // Tags are compared case-insensitively, and dream tags are also trimmed before the lookup.
        val symbolTagSet = symbolTags.map { it.lowercase() }.toSet()

        val withSymbols = darkDreams.count { dream ->
            dream.tags?.any { it.lowercase().trim() in symbolTagSet } == true
        }
        // With no dark dreams there is nothing to integrate, so the ratio defaults to 1 and the
        // component scores 100.
        val symbolRatio = if (darkDreams.isNotEmpty()) withSymbols.toFloat() / darkDreams.size else 1f
        val symbolIntegration = symbolRatio * 100f

        // ── Rhythm: letzte 7 Tage, an wie vielen Tagen wurden Träume eingereicht? ──
        val sevenDaysAgo = LocalDate.now().minusDays(7)
        // The cutoff day is included, so dates from up to eight calendar days can count; the later
        // coerceIn caps rhythm at 100.
        val recentDreams = dreams.filter { it.createdAt.toLocalDate() >= sevenDaysAgo }
        val daysWithDreams = recentDreams.map { it.createdAt.toLocalDate() }.toSet()
        val daysRecent = daysWithDreams.size
        // Example: dreams on 3 distinct recent days give 3/7 of 100, about 42.9.
        val rhythm = (daysRecent.toFloat() / 7f) * 100f

        // ── Gesamt-Score: gewichtetes Mittel ────────────────────────────────────
        val overall = (agency * 0.4f + variety * 0.3f + symbolIntegration * 0.2f + rhythm * 0.1f).coerceIn(0f, 100f)

        // Example: agency 70, variety 37.5, symbols 100 and rhythm 42.9 give 28 + 11.25 + 20 +
        // 4.29, about 63.5 overall.
        return DreamHealthScore(
            total = overall,
            agency = agency.coerceIn(0f, 100f),
            reflectionDepth = variety.coerceIn(0f, 100f),
            integrationRate = symbolIntegration.coerceIn(0f, 100f),
            recallConsistency = rhythm.coerceIn(0f, 100f)
        )
    }
}
