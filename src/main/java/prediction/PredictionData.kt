/*
 * Builds the stats screen's insight cards in a fixed order: top category, top atmosphere, agency
 * trend, shadow integration, top method, then a recall nudge. Each card holds an emoji, title and
 * body string resources, format arguments for the body, and an ARGB accent colour. Only the first
 * entry of the category, atmosphere and method lists is read, so their order decides what is
 * shown. An empty dream list gives no cards, whatever else is passed.
 */
package prediction

import com.galveren.app.R
import com.galveren.app.core.data.model.AgencyTrendPoint
import com.galveren.app.core.data.model.Analysis
import com.galveren.app.core.data.model.AtmosphereStats
import com.galveren.app.core.data.model.CategoryStats
import com.galveren.app.core.data.model.Dream
import com.galveren.app.core.data.model.DreamHealthScore
import com.galveren.app.core.data.model.InsightCard
import com.galveren.app.core.data.model.MethodResonance
import com.galveren.app.core.data.model.ShadowIntegrationData
import com.galveren.app.core.data.model.StatsPeriod
import com.galveren.app.feature.aether.DreamTagRegistry

/**
 * The pattern insights of the stats screen, read off the period's figures: the leading tag
 * category, the leading atmosphere, where agency is heading, shadow integration and the method
 * the user turns to most. A figure with too little data gives no card.
 */
fun computePredictionData(
    dreams: List<Dream>,
    analyses: List<Analysis>,
    categories: List<CategoryStats>,
    atmospheres: List<AtmosphereStats>,
    period: StatsPeriod,
    dhs: DreamHealthScore,
    agencyScores: List<AgencyTrendPoint>,
    shadow: ShadowIntegrationData,
    methodResonance: List<MethodResonance>
): List<InsightCard> {
    val cards = mutableListOf<InsightCard>()
    if (dreams.isEmpty()) return cards
    // The category name is lowercased and its first letter raised, so NIGHTMARE becomes
    // "Nightmare". A category missing from the registry gets the fallback emoji.
    categories.firstOrNull()?.let { top ->
        val emoji = DreamTagRegistry.categoryEmojis[top.category] ?: "✦"
        cards.add(InsightCard(emoji, R.string.stats_insight_category_title, R.string.stats_insight_category_body,
            arrayOf(top.category.name.lowercase().replaceFirstChar { it.uppercase() }, top.count), 0xFF4B9AFF))
    }
    // The atmosphere body gets the capitalized key, its count and the total number of analyses.
    atmospheres.firstOrNull()?.let { top ->
        cards.add(InsightCard(top.atmosphere.emoji, R.string.stats_insight_atmosphere_title, R.string.stats_insight_atmosphere_body,
            arrayOf(top.atmosphere.key.replaceFirstChar { it.uppercase() }, top.count, analyses.size), 0xFF5458FB))
    }
    // agencyScores is newest first; a change of at least one point on the 1-10 scale counts.
    if (agencyScores.size >= 2) {
        // For example, a newest average of 7.5 against an oldest of 6.0 gives 1.5, which adds the
        // up card. Any change strictly between -1 and 1 adds no card.
        val change = agencyScores.first().avgScore - agencyScores.last().avgScore
        if (change >= 1f) {
            cards.add(InsightCard("↗", R.string.stats_insight_agency_title, R.string.stats_insight_agency_up, emptyArray(), 0xFF22C55E))
        } else if (change <= -1f) {
            cards.add(InsightCard("↘", R.string.stats_insight_agency_title, R.string.stats_insight_agency_down, emptyArray(), 0xFFF59E0B))
        }
    }
    // The shadow body gets the integrated count followed by the total, and the card appears only
    // when there is at least one shadow dream.
    if (shadow.totalShadowDreams > 0) {
        cards.add(InsightCard("☯", R.string.stats_insight_shadow_title, R.string.stats_insight_shadow_body,
            arrayOf(shadow.integratedCount, shadow.totalShadowDreams), 0xFF991B1B))
    }
    // The percentage is taken as a fraction and truncated. For example, 0.42 shows 42 and 0.419
    // shows 41.
    methodResonance.firstOrNull()?.let { top ->
        cards.add(InsightCard("✧", R.string.stats_insight_method_title, R.string.stats_insight_method_body,
            arrayOf(top.type.name, (top.percentage * 100).toInt()), 0xFFB45309))
    }
    // Fewer dreams than a third of the period's days (or than 5 over all time) asks for more recall.
    val wanted = ((period.days ?: 15) / 3).coerceAtLeast(1)
    // Either condition alone adds the card, so a recall consistency under 30 asks for more recall
    // even when there are enough dreams.
    if (dreams.size < wanted || dhs.recallConsistency < 30f) {
        cards.add(InsightCard("☾", R.string.stats_insight_recall_title, R.string.stats_insight_recall_body,
            arrayOf(dreams.size), 0xFF3184FF))
    }
    // The list can still be empty, when no figure qualifies and recall is sufficient.
    return cards
}
