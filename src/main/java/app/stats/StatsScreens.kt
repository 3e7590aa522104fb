/*
 * Renders the trends screen from SoldaNexViewModel's stats flow. TrendsScreen collects the state,
 * chooses loading, empty or filled content, and in the filled case stacks StatsSummary,
 * StatsDetails and StatsInsightSections. Every card goes through StatsCardBox and every
 * label-value pair through StatLine, all using the three file-level colours. Apart from the scroll
 * position, the screen holds no state of its own.
 */
package app.stats

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.aether.ui.ActivityHeatmap
import app.aether.ui.CategoryStatsComponents
import app.navigation.AlbumDestination
import app.soldanex.SoldaNexViewModel
import app.soldanex.StatsUiState
import app.ui.icons.ProfileIcon
import com.galveren.app.R
import org.koin.androidx.compose.koinViewModel

/**
 * These colours are fixed values, not theme colours. StatsCard is white at alpha 0x1F, a faint
 * overlay over whatever lies behind the screen.
 */
private val StatsText = Color(0xFFE8E4F0)
private val StatsMuted = Color(0xFFC4BBD3)
private val StatsCard = Color(0x1FFFFFFF)

/**
 * The trends screen: the summary, then the charts and insights once the stats are computed. Its
 * header leads back, to the album and to the profile.
 */
@Composable
fun TrendsScreen(onBack: () -> Unit, onAlbum: () -> Unit, onProfile: () -> Unit, viewModel: SoldaNexViewModel = koinViewModel()) {
    // collectAsState recomposes the screen on each new stats value, and the delegated read yields
    // the plain StatsUiState used by the branches below.
    val state by viewModel.stats.collectAsState()
    Column(
        Modifier.fillMaxSize().verticalScroll(rememberScrollState()).padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp)
    ) {
        Row(Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
            // The weight gives the back button all the width the two icon buttons leave, so the
            // title stays on the left and the icons sit at the end.
            TextButton(onClick = onBack, modifier = Modifier.weight(1f)) {
                Text("←  " + stringResource(R.string.stats_title), color = StatsText, modifier = Modifier.fillMaxWidth())
            }
            IconButton(onClick = onAlbum) {
                Icon(AlbumDestination.VISION_ALBUM.icon, stringResource(R.string.nav_vision_album), tint = StatsText)
            }
            IconButton(onClick = onProfile) { Icon(ProfileIcon, stringResource(R.string.profile_title), tint = StatsText) }
        }
        when {
            // Branch order matters: loading is checked first, so a zero count seen during loading
            // still shows the spinner.
            state.isLoading -> CircularProgressIndicator()
            state.totalDreams == 0 -> {
                Text(stringResource(R.string.stats_empty), color = StatsText, fontWeight = FontWeight.SemiBold)
                Text(stringResource(R.string.stats_empty_subtitle), color = StatsMuted)
            }
            else -> {
                StatsSummary(state)
                StatsDetails(state)
                // The flow is collected again here to pass a State rather than a value, because
                // StatsInsightSections and VisionSectionContent take a State.
                StatsInsightSections(viewModel.stats.collectAsState())
            }
        }
    }
}

@Composable
private fun StatsCardBox(title: String, content: @Composable () -> Unit) {
    // The shared card shell: 16dp rounded corners, tinted with StatsCard, the title above the
    // content, and 8dp between children.
    Column(
        Modifier.fillMaxWidth().clip(RoundedCornerShape(16.dp)).background(StatsCard).padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp)
    ) {
        Text(title, color = StatsText, fontWeight = FontWeight.SemiBold, fontSize = 16.sp)
        content()
    }
}

@Composable
private fun StatLine(label: String, value: String) {
    // One node for label and value, so the pair is read (and found) together.
    Row(Modifier.fillMaxWidth().semantics(mergeDescendants = true) {}, horizontalArrangement = Arrangement.SpaceBetween) {
        Text(label, color = StatsMuted)
        Text(value, color = StatsText, fontWeight = FontWeight.SemiBold)
    }
}

/** Streaks, totals, lucid share and the mood counts. */
@Composable
fun StatsSummary(state: StatsUiState) {
    StatsCardBox(stringResource(R.string.stats_overview)) {
        StatLine(stringResource(R.string.stats_total_dreams), state.totalDreams.toString())
        StatLine(stringResource(R.string.stats_current_streak), stringResource(R.string.stats_days, state.currentStreak))
        StatLine(stringResource(R.string.stats_longest_streak), stringResource(R.string.stats_days, state.longestStreak))
        // The share is truncated, not rounded: 7 lucid dreams at 0.456 show as "7 · 45 %".
        StatLine(stringResource(R.string.stats_lucid_share), "${state.lucidDreamCount} · ${(state.lucidDreamPercentage * 100).toInt()} %")
        // An empty day name hides the line instead of showing a blank value.
        if (state.mostActiveDayOfWeek.isNotEmpty()) {
            StatLine(stringResource(R.string.stats_most_active_day), state.mostActiveDayOfWeek)
        }
    }
    if (state.moodDistribution.isNotEmpty()) {
        StatsCardBox(stringResource(R.string.stats_moods)) {
            for (mood in state.moodDistribution) {
                // Each mood line joins the mood's emoji with its localized label, and the count
                // goes on the right.
                StatLine("${mood.mood.emoji} ${stringResource(mood.mood.labelRes)}", mood.count.toString())
            }
        }
    }
}

/** The activity heatmap, the category radar, the most used tags and the pattern insights. */
@Composable
fun StatsDetails(state: StatsUiState) {
    StatsCardBox(stringResource(R.string.stats_activity)) {
        // The heatmap card is always shown, even when the activity map is empty.
        ActivityHeatmap(state.activityMap)
    }
    if (state.categoryStats.isNotEmpty()) {
        StatsCardBox(stringResource(R.string.stats_categories)) {
            CategoryStatsComponents.CategoryStatsChart(state.categoryStats, Modifier.fillMaxWidth())
        }
    }
    if (state.tagDistribution.isNotEmpty()) {
        StatsCardBox(stringResource(R.string.stats_top_tags)) {
            // Only the first ten tags appear, in the list's own order.
            for (tag in state.tagDistribution.take(10)) {
                StatLine(tag.tag, tag.count.toString())
            }
        }
    }
    for (card in state.insights) {
        StatsCardBox("${card.icon}  ${stringResource(card.titleRes)}") {
            // bodyArgs is spread as the format arguments of bodyRes, so it must supply every
            // placeholder that string uses.
            Text(stringResource(card.bodyRes, *card.bodyArgs), color = StatsMuted)
        }
    }
}
