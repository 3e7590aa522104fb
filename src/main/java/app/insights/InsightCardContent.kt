/*
 * Draws the body of one insight card from the stats state as rows of a label and a value. The
 * callable wrapper reads the state inside a composable lambda and invokes it with the caller's
 * composer and mask. The card then picks its figures by kind, and 18 or any other unmatched kind
 * falls through to the daily activity list. Every percentage goes through one helper that turns a
 * share into a whole number, and each row is merged into one accessibility node.
 */
package app.insights

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.soldanex.StatsUiState
import java.time.format.TextStyle
import java.util.Locale

/**
 * Values are drawn in CardText; labels and free text are drawn in the dimmer CardMuted.
 */
private val CardText = Color(0xFFE8E4F0)
private val CardMuted = Color(0xFFC4BBD3)

/**
 * The body of one insight card of the stats list (VisionSectionContent wraps it in its titled
 * section): [kind] 4 to 18 picks which figures of the StatsUiState in [state] it lists. Called in
 * lowered form (composer, changed); the body is a @Composable lambda behind it.
 */
class InsightCardContent(private val state: State<*>, private val kind: Int) : (Composer, Int) -> Unit {

    override fun invoke(composer: Composer, changed: Int) {
        // The state is read inside the composable, so a new stats value recomposes the card. If
        // the state holds anything other than StatsUiState, the cast fails when the card is drawn.
        val content: @Composable () -> Unit = { Card(state.value as StatsUiState, kind) }
        @Suppress("UNCHECKED_CAST")
        (content as (Composer, Int) -> Unit)(composer, changed)
    }
}

@Composable
private fun Card(s: StatsUiState, kind: Int) {
    // A kind with nothing to show leaves the column empty, as with an empty list or, for kind 7, a
    // null shadowIntegration.
    Column(Modifier.fillMaxWidth(), verticalArrangement = Arrangement.spacedBy(6.dp)) {
        // Kind 12 adds up the activity map by weekday across all weeks. For example, two Mondays
        // with 2 and 3 dreams give one Monday row of 5, and day names follow the device's locale.
        // Kinds 13 and 16 and the fallthrough show at most the last seven entries. Kinds 16 and 17
        // format with Locale.ROOT, so the decimal separator is always a dot.
        when (kind) {
            // symbol loops: the symbols that come back most often
            4 -> s.symbolStats.take(5).forEach { Line(it.symbol, "× ${it.count}") }
            // emotion families: moods with their share
            5 -> s.moodDistribution.forEach { Line("${it.mood.emoji} ${stringResource(it.mood.labelRes)}", percent(it.percentage)) }
            // creative mode: the alchemical phase of the analysed dreams
            6 -> s.alchemicalPhases.forEach { Line("${it.phase.emoji} ${stringResource(it.phase.labelRes)}", percent(it.percentage)) }
            // processing load: shadow dreams and how many of them are integrated
            7 -> s.shadowIntegration?.let {
                Line("◐", it.totalShadowDreams.toString())
                // The integration rate goes through percent; for example, 0.25 shows as "25 %".
                Line("✓", "${it.integratedCount} · ${percent(it.integrationRate)}")
            }
            // lucidity trend: lucid share and the weekly counts, oldest first
            8 -> {
                Line("✧", "${s.lucidDreamCount} · ${percent(s.lucidDreamPercentage)}")
                // The weekly counts are joined with two spaces, and an empty trend adds no line.
                if (s.lucidWeeklyTrend.isNotEmpty()) Body(s.lucidWeeklyTrend.joinToString("  "))
            }
            // morphology: length and recurrence of the dreams
            9 -> {
                Line("Ø", s.avgDreamLength.toString())
                Line("↻", "${s.recurringDreamCount} · ${percent(s.recurringDreamPercentage)}")
            }
            // clusters: the Aether categories of the dreams
            10 -> s.categoryStats.forEach { Line(stringResource(it.category.labelRes), percent(it.percentage)) }
            // anomalies: the balance of light and shadow
            11 -> {
                Line("☀", s.lichtSchatten.lichtScore.toString())
                Line("☾", s.lichtSchatten.schattenScore.toString())
            }
            // day of week: dreams per weekday from the activity map, the most active first
            12 -> s.activityMap.entries.groupBy { it.key.dayOfWeek }
                .mapValues { e -> e.value.sumOf { it.value } }
                .entries.sortedByDescending { it.value }
                .forEach { Line(it.key.getDisplayName(TextStyle.FULL, Locale.getDefault()), it.value.toString()) }
            // temporal patterns: the latest dream health scores
            13 -> s.dhsTrend.takeLast(7).forEach { Line(it.date.toString(), it.score.toInt().toString()) }
            // correlations: which analysis methods are used
            14 -> s.methodResonance.forEach { Line(stringResource(it.type.labelRes), "${it.count} · ${percent(it.percentage)}") }
            // dominant themes: the most used tags
            15 -> s.tagDistribution.take(5).forEach { Line(it.tag, it.count.toString()) }
            // protagonists: the dreamer's agency over time
            16 -> s.agencyTrend.takeLast(7).forEach { Line(it.date.toString(), String.format(Locale.ROOT, "%.1f", it.avgScore)) }
            // emotion over time: atmospheres with their mean intensity
            17 -> s.atmosphereStats.forEach { Line("${it.atmosphere.emoji} ${stringResource(it.atmosphere.labelRes)}", "${it.count} · ${String.format(Locale.ROOT, "%.1f", it.avgIntensity)}") }
            // daily trends: dreams on the latest days
            else -> s.activityMap.entries.sortedBy { it.key }.takeLast(7).forEach { Line(it.key.toString(), it.value.toString()) }
        }
    }
}

/**
 * The value is cut toward zero, not rounded: 0.456 gives "45 %". A share above 1 shows as more
 * than 100.
 */
private fun percent(share: Float): String = "${(share * 100).toInt()} %"

@Composable
private fun Line(label: String, value: String) {
    // mergeDescendants makes the label and value one accessibility node, so a screen reader reads
    // them together.
    Row(Modifier.fillMaxWidth().semantics(mergeDescendants = true) {}, horizontalArrangement = Arrangement.SpaceBetween) {
        Text(label, color = CardMuted, fontSize = 14.sp)
        Text(value, color = CardText, fontWeight = FontWeight.SemiBold, fontSize = 14.sp)
    }
}

/**
 * Free text under the rows, one size smaller than the rows and in the muted colour.
 */
@Composable
private fun Body(text: String) = Text(text, color = CardMuted, fontSize = 13.sp)
