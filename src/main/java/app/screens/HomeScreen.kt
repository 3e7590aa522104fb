/*
 * Draws the home screen from SoldaNexViewModel's state. settingsScreen is the lowered route entry:
 * it wraps HomeScreen in a composable lambda and invokes it with the caller's composer and the low
 * bit of changed. HomeScreen collects uiState and always shows the header and the new dream
 * button. While loading it stops at a spinner. Otherwise it builds four KPI cards from statistics,
 * a chip cloud counted from every dream's tags, cards for the three newest dreams, and four
 * navigation tiles laid out two per row. KpiCard draws one figure with merged semantics.
 */
package app.screens

import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.subscription.HomeSections
import app.ui.profile.SoldaNexViewModel
import app.ui2.KpiItem
import app.ui2.statsFlowRowContent
import com.galveren.app.R
import com.galveren.app.core.data.model.DreamMood
import com.galveren.app.core.data.model.TagStats
import com.galveren.app.core.util.AppLocale
import com.galveren.app.feature.aether.DreamTagRegistry
import org.koin.androidx.compose.koinViewModel
import ui.theme.ColorPalette

/**
 * The "home" route as ScreenRouteBuilder kind 7 calls it (lowered: composer and changed last).
 * [onNewDream] opens the dream editor; [onTrends], [onHistory], [onAether], [onStats] and
 * [onProfile] are the route's Theme 0 to 4 (NavigationCallback: trends, history, aether, trends,
 * profile); the second trends link has no card of its own. A null view model is taken from the
 * app's Koin.
 */
fun settingsScreen(
    onNewDream: () -> Unit,
    onTrends: () -> Unit,
    onHistory: () -> Unit,
    onAether: () -> Unit,
    onStats: () -> Unit,
    onProfile: () -> Unit,
    viewModel: SoldaNexViewModel?,
    composer: a0.m_2,
    changed: Int,
) {
    // HomeScreen's parameters put onAether before onHistory, so the callbacks are passed in that
    // order rather than in settingsScreen's order.
    val content: @Composable () -> Unit = {
        HomeScreen(onNewDream, onTrends, onAether, onHistory, onProfile, viewModel ?: koinViewModel())
    }
    // Only bit 0 of changed is passed on; for example, 3 becomes 1.
    @Suppress("UNCHECKED_CAST")
    (content as (a0.m_2, Int) -> Unit).invoke(composer, changed and 1)
}

/**
 * Home: the greeting, the dreams' key figures (HomeUiState.statistics), the most used tags, the
 * latest dreams and the way to a new dream and to the other screens.
 */
@OptIn(ExperimentalLayoutApi::class)
@Composable
fun HomeScreen(
    onNewDream: () -> Unit,
    onTrends: () -> Unit,
    onAether: () -> Unit,
    onHistory: () -> Unit,
    onProfile: () -> Unit,
    viewModel: SoldaNexViewModel,
) {
    val state by viewModel.uiState.collectAsState()
    val stats = state.statistics
    Column(
        Modifier.fillMaxSize().verticalScroll(rememberScrollState()).padding(20.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp)
    ) {
        HomeSections(0)(null)
        Button(onClick = onNewDream, modifier = Modifier.fillMaxWidth()) { Text(stringResource(R.string.profile_new_dream_title)) }
        if (state.isLoading) {
            CircularProgressIndicator(Modifier.align(Alignment.CenterHorizontally))
            // return@Column ends the column's content, so while loading nothing below the spinner
            // is drawn: no figures, tags, dreams or links.
            return@Column
        }
        // mostCommonMood holds an entry name, and a name that matches no DreamMood gives null, so
        // the mood card shows dashes for both figure and label.
        val mood = stats.mostCommonMood?.let { name -> DreamMood.entries.firstOrNull { it.name == name } }
        val kpis = listOf(
            KpiItem("📖", stats.totalDreams.toString(), stringResource(R.string.home_stat_total)),
            KpiItem("📅", stats.dreamsThisWeek.toString(), stringResource(R.string.home_stat_week)),
            KpiItem(mood?.emoji ?: "–", mood?.let { stringResource(it.labelRes) } ?: "–", stringResource(R.string.home_stat_mood)),
            KpiItem("✨", stats.mostCommonSymbol ?: "–", stringResource(R.string.home_stat_symbol))
        )
        // Chunks of two give two rows of two cards, and weight 1f splits each row evenly between
        // its cards.
        kpis.chunked(2).forEach { row ->
            Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.spacedBy(12.dp)) {
                row.forEach { KpiCard(it, Modifier.weight(1f)) }
            }
        }
        // Counts each tag occurrence across all loaded dreams; for example, tags [a, b] and [a]
        // give a to 2 and b to 1.
        val tagCounts = state.dreams.flatMap { it.tags }.groupingBy { it }.eachCount()
        if (tagCounts.isNotEmpty()) {
            Text(stringResource(R.string.home_top_tags), color = ColorPalette.white, fontWeight = FontWeight.SemiBold)
            // Keeps the twelve most used tags, each with its registry category. sortedByDescending
            // is stable, so tied counts keep the map's iteration order.
            val tags = tagCounts.entries.sortedByDescending { it.value }.take(12)
                .map { TagStats(it.key, it.value, DreamTagRegistry.categoryForTag(it.key)) }
            // tags.first().count is the largest count and is passed to the chips as their scale;
            // tags is non-empty here because tagCounts is, so first() does not throw.
            FlowRow(
                horizontalArrangement = Arrangement.spacedBy(8.dp),
                verticalArrangement = Arrangement.spacedBy(8.dp),
                content = statsFlowRowContent(tags, tags.first().count, AppLocale.current(), 1)
            )
        }
        Text(stringResource(R.string.home_recent_dreams), color = ColorPalette.white, fontWeight = FontWeight.SemiBold)
        // The heading always shows, and the empty text is added beneath it when there are no
        // dreams.
        if (state.dreams.isEmpty()) {
            Text(stringResource(R.string.home_no_dreams), color = ColorPalette.paleLilac)
        }
        // Picks the three newest by date whatever the order of state.dreams; every card opens the
        // history as a whole, not its own dream.
        for (dream in state.dreams.sortedByDescending { it.date }.take(3)) {
            Column(
                Modifier.fillMaxWidth().clip(RoundedCornerShape(16.dp)).background(ColorPalette.white.copy(alpha = 0.08f))
                    .clickable(onClick = onHistory).padding(14.dp)
            ) {
                // A dream without a mood gets the moon emoji in front of its title.
                Text("${dream.mood?.emoji ?: "🌙"}  ${dream.title}", color = ColorPalette.white, fontWeight = FontWeight.SemiBold)
                // The dream's text is cut to two lines.
                Text(dream.content, color = ColorPalette.paleLilac, fontSize = 13.sp, maxLines = 2)
            }
        }
        // The other screens: trends, Aether, the journal and the profile.
        val links = listOf(
            "📊" to stringResource(R.string.stats_title) to onTrends,
            "🌌" to stringResource(R.string.aether_title) to onAether,
            "📚" to stringResource(R.string.history_title) to onHistory,
            "👤" to stringResource(R.string.cd_profile) to onProfile
        )
        links.chunked(2).forEach { row ->
            Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.spacedBy(12.dp)) {
                // Destructures the nested pair: label is the (emoji, text) pair and onClick is its
                // callback.
                row.forEach { (label, onClick) ->
                    Text(
                        "${label.first}  ${label.second}",
                        color = ColorPalette.white,
                        textAlign = TextAlign.Center,
                        modifier = Modifier.weight(1f).clip(RoundedCornerShape(16.dp))
                            .background(ColorPalette.cardBrushColor.copy(alpha = 0.18f)).clickable(onClick = onClick).padding(14.dp)
                    )
                }
            }
        }
    }
}

/**
 * Draws one KPI as a centred emoji, a bold figure and a label. The caller's modifier comes first,
 * so its weight sizes the card before the clip, background and padding apply.
 */
@Composable
private fun KpiCard(item: KpiItem, modifier: Modifier) {
    // One node for figure and label, so the pair is read (and found) together.
    Column(
        modifier.clip(RoundedCornerShape(16.dp)).background(ColorPalette.white.copy(alpha = 0.08f)).padding(12.dp)
            .semantics(mergeDescendants = true) {},
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text(item.emoji, fontSize = 20.sp)
        Text(item.value, color = ColorPalette.white, fontSize = 20.sp, fontWeight = FontWeight.Bold)
        Text(item.label, color = ColorPalette.paleLilac, fontSize = 12.sp)
    }
}
