/*
 * Builds the dream-trend data for the aether screen by combining the user's stored dream tags with
 * community figures fetched from the backend. buildInsights reads the dreams once from the
 * repository, fetches community data on the IO dispatcher and merges both tag lists. It then
 * returns one of three results: static sample data when there are no tags and no community dreams,
 * counters only when there are no tags, or full results with top symbols and per-category bubbles.
 * Tags are matched against DreamTagRegistry without regard to case and labelled in the language
 * from LanguageHolder. Any exception thrown along the way ends up as a failed Result.
 */
package com.galveren.app.feature.aether

import android.content.Context
import com.galveren.app.R
import com.galveren.app.core.repository.DreamRepository
import com.galveren.app.core.util.LanguageHolder
import com.google.gson.Gson
import java.time.Instant
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withContext
import okhttp3.OkHttpClient

class DreamInsightsLoader(
    private val dreamRepository: DreamRepository,
    private val context: Context,
    private val okHttpClient: OkHttpClient,
    private val gson: Gson
) {
    /**
     * runCatching turns any exception from the repository, the network fetch or a resource lookup
     * into Result.failure instead of throwing it to the caller.
     */
    suspend fun buildInsights(): Result<GlobalTrends> = runCatching {
        // 1. Eigene Träume
        val dreams = dreamRepository.getAllDreams().first()

        // 2. Tag-Registry für Lookup vorbereiten
        val allTags = DreamTagRegistry.allTagsFlat
        // Maps each lowercased registry tag to its registry spelling, so user tags in any case
        // resolve to one key; if two registry tags differ only in case, the later one wins.
        val tagLookup = allTags.associateBy { it.lowercase() }

        // 3. Eigene Tags sammeln (vollständig, nicht capped)
        val ownTags = mutableListOf<String>()
        // Duplicates are kept, so each occurrence adds to the counts below.
        for (dream in dreams) {
            ownTags.addAll(dream.tags)
        }

        // 4. Backend-Daten laden
        val communityData = withContext(Dispatchers.IO) {
            // Runs on Dispatchers.IO so the HTTP call does not occupy the caller's dispatcher; the
            // community tags are appended after the user's own.
            fetchCommunityData(okHttpClient, gson)
        }

        // 5. Eigene und Community-Tags zusammenführen
        val allEffectiveTags = ownTags + communityData.tags

        // A user who has dreams but no tags also lands here when the community dream count is
        // zero.
        if (allEffectiveTags.isEmpty() && communityData.dreamCount == 0) {
            // Weder Tags noch Community-Träume: statische Beispieldaten
            return@runCatching sampleInsights()
        }

        // Reached only when community dreams exist, so the counters are filled while the symbol
        // list and the category map stay empty.
        if (allEffectiveTags.isEmpty()) {
            // Nur Community-Zähler, keine Tags
            val totalDreams = maxOf(communityData.dreamCount, dreams.size).coerceAtLeast(1)
            val totalDreamers = communityData.uniqueDreamers.coerceAtLeast(1)
            val totalAnalyses = maxOf(communityData.totalAnalyses, dreams.sumOf { it.analysisCount })
            return@runCatching GlobalTrends(
                lastUpdated = Instant.now().toString(),
                topSymbols = emptyList(),
                emotionSummary = EmotionSummaryData(
                    totalDreams = totalDreams,
                    totalDreamers = totalDreamers,
                    totalAnalyses = totalAnalyses,
                    periodLabel = context.getString(R.string.general),
                    dreamificationByCategory = emptyMap()
                ),
                symbolsByCategory = emptyMap()
            )
        }

        // 6. Top-Symbole (max. 25)
        val symbolTrends = allEffectiveTags
            .filter { it.isNotBlank() }
            .groupingBy { it.trim().lowercase().replaceFirstChar { c -> c.uppercaseChar() } }
            .eachCount()
            .entries
            .sortedByDescending { it.value }
            .take(25)
            .map { (word, count) ->
                SymbolTrend(
                    word = word,
                    count = count,
                    dreamCount = 1,
                    averageApprovalRate = 0.7,
                    userContextTags = context.getString(R.string.general)
                )
            }

        // 7. ALLE konkreten Tags nach Kategorie sammeln
        val tagCounts = allEffectiveTags
            .mapNotNull { tagLookup[it.trim().lowercase()] }
            .groupingBy { it }
            .eachCount()

        // A category without matches gets no entry at all rather than an empty list.
        val symbolsByCategory = mutableMapOf<AetherCategory, List<AetherBubble>>()
        // COMMUNITY is skipped, so it never appears in symbolsByCategory.
        for (category in AetherCategory.values().filter { it != AetherCategory.COMMUNITY }) {
            // Lowercased set of this category's registry tags; a category missing from
            // tagsByCategory yields an empty set and therefore no bubbles.
            val categoryTags = DreamTagRegistry.tagsByCategory[category]
                ?.map { it.lowercase() }
                ?.toSet()
                ?: emptySet()

            // Keyed by the registry spelling from tagLookup, so "wasser", " Wasser" and "WASSER"
            // all add to one entry and give a count of 3.
            val categoryCounts = mutableMapOf<String, Int>()
            for (tag in allEffectiveTags) {
                val lower = tag.trim().lowercase()
                if (lower in categoryTags) {
                    // A tag that is in categoryTags but absent from allTagsFlat is skipped here.
                    val enTag = tagLookup[lower] ?: continue
                    categoryCounts[enTag] = (categoryCounts[enTag] ?: 0) + 1
                }
            }

            if (categoryCounts.isNotEmpty()) {
                val language = LanguageHolder.getCurrentLanguage()
                // Bubbles are sorted by count, highest first, with no cap, unlike the 25 top
                // symbols; each keeps the registry tag and adds its label localized to the current
                // language.
                symbolsByCategory[category] = categoryCounts
                    .entries
                    .sortedByDescending { it.value }
                    .map { (enTag, count) ->
                        AetherBubble(enTag, count, null, DreamTagRegistry.localizeTag(enTag, language))
                    }
            }
        }

        // 8. EmotionSummary
        val totalDreams = maxOf(communityData.dreamCount, dreams.size).coerceAtLeast(1)
        // Larger of the community and local dream counts, at least 1: 40 community and 12 local
        // dreams give 40, while 0 and 0 give 1.
        val totalDreamers = communityData.uniqueDreamers.coerceAtLeast(1)
        // Analyses are not floored, so this can be 0.
        val totalAnalyses = maxOf(communityData.totalAnalyses, dreams.sumOf { it.analysisCount })

        // topSymbols counts every non-blank tag after trimming, lowercasing and capitalising the
        // first letter, keeps the 25 most frequent, and gives each the same fixed dreamCount and
        // approval rate. The three breakdown values are thirds, quarters and fifths of totalDreams
        // in integer division, floored at 1: 12 dreams give 4, 3 and 2, and 2 dreams give 1 for
        // each.
        GlobalTrends(
            lastUpdated = java.time.Instant.now().toString(),
            topSymbols = symbolTrends,
            emotionSummary = EmotionSummaryData(
                totalDreams = totalDreams,
                totalDreamers = totalDreamers,
                totalAnalyses = totalAnalyses,
                periodLabel = context.getString(R.string.general),
                dreamificationByCategory = mapOf(
                    context.getString(R.string.general) to (totalDreams / 3).coerceAtLeast(1),
                    context.getString(R.string.childhood) to (totalDreams / 4).coerceAtLeast(1),
                    context.getString(R.string.approach) to (totalDreams / 5).coerceAtLeast(1)
                )
            ),
            symbolsByCategory = symbolsByCategory
        )
    }

    // Statische Beispieldaten, wenn weder Tags noch Community-Träume vorliegen
    private fun sampleInsights(): GlobalTrends {
        // Ten categories each get one bubble with a fixed count; any category not listed, such as
        // COMMUNITY, is absent.
        val language = LanguageHolder.getCurrentLanguage()
        val symbolsByCategory = mapOf(
            AetherCategory.ANGST to listOf(sampleBubble(language, 12, "Angst")),
            AetherCategory.TRENNUNG to listOf(sampleBubble(language, 9, "Sehnsucht")),
            AetherCategory.WUT to listOf(sampleBubble(language, 7, "Frustration")),
            AetherCategory.SCHAM to listOf(sampleBubble(language, 5, "Scham")),
            AetherCategory.NAEHE to listOf(sampleBubble(language, 11, "Geborgenheit")),
            AetherCategory.FREUDE to listOf(sampleBubble(language, 14, "Freude")),
            AetherCategory.VERWIRRUNG to listOf(sampleBubble(language, 8, "Chaos")),
            AetherCategory.MACHT to listOf(sampleBubble(language, 6, "Ohnmacht")),
            AetherCategory.WANDEL to listOf(sampleBubble(language, 10, "Neubeginn")),
            AetherCategory.TIEFE to listOf(sampleBubble(language, 4, "Mystik"))
        )

        // All figures are fixed: the totals in emotionSummary are 0 while the breakdown map holds
        // nonzero values, and only the symbol words follow the current language.
        return GlobalTrends(
            lastUpdated = Instant.now().toString(),
            topSymbols = listOf(
                SymbolTrend(
                    word = DreamTagRegistry.localizeTag("Angst", language),
                    count = 127,
                    dreamCount = 89,
                    averageApprovalRate = 0.72,
                    userContextTags = context.getString(2131886147)
                ),
                SymbolTrend(
                    word = DreamTagRegistry.localizeTag("Freiheit", language),
                    count = 98,
                    dreamCount = 76,
                    averageApprovalRate = 0.85,
                    userContextTags = context.getString(2131886149)
                ),
                SymbolTrend(
                    word = DreamTagRegistry.localizeTag("Sehnsucht", language),
                    count = 84,
                    dreamCount = 62,
                    averageApprovalRate = 0.65,
                    userContextTags = context.getString(R.string.approach)
                ),
                SymbolTrend(
                    word = DreamTagRegistry.localizeTag("Wandel", language),
                    count = 71,
                    dreamCount = 58,
                    averageApprovalRate = 0.32,
                    userContextTags = context.getString(R.string.general)
                ),
                SymbolTrend(
                    word = DreamTagRegistry.localizeTag("Geborgenheit", language),
                    count = 52,
                    dreamCount = 38,
                    averageApprovalRate = 0.78,
                    userContextTags = context.getString(R.string.childhood)
                )
            ),
            emotionSummary = EmotionSummaryData(
                totalDreams = 0,
                totalDreamers = 0,
                totalAnalyses = 0,
                periodLabel = context.getString(R.string.general),
                dreamificationByCategory = mapOf(
                    context.getString(R.string.general) to 89,
                    context.getString(R.string.childhood) to 72,
                    context.getString(R.string.approach) to 65
                )
            ),
            symbolsByCategory = symbolsByCategory
        )
    }

    /**
     * Keeps the given tag as the bubble's first value and adds its label localized to language.
     */
    private fun sampleBubble(language: String, count: Int, tag: String): AetherBubble =
        AetherBubble(tag, count, null, DreamTagRegistry.localizeTag(tag, language))
}
