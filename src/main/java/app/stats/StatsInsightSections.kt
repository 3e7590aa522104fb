/*
 * Picks which insight blocks to draw. Each section number maps to whether its data is present, and
 * each shown number goes to VisionSectionContent along with the same State.
 */
package app.stats

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import app.analysis.VisionSectionContent
import app.soldanex.StatsUiState

/**
 * The insight cards of the first commit's stats list (VisionSectionContent sections 6 to 21, in that
 * list's order: 15 to 21, then 6 to 13), each only where its figures exist. The overview (14), the
 * moods (7), the categories (12) and the top tags (18) are left out: the trends screen's summary and
 * details show them already.
 */
@Composable
fun StatsInsightSections(stats: State<StatsUiState>) {
    val s = stats.value
    // This is the same guard as in TrendsScreen, so nothing is drawn while loading or when there
    // are no dreams.
    if (s.isLoading || s.totalDreams == 0) return
    // mapOf keeps insertion order, and that order is the draw order. For example, a dhsTrend with
    // a single point hides only section 16.
    val shown = mapOf(
        15 to s.activityMap.isNotEmpty(),
        16 to (s.dhsTrend.size >= 2),
        17 to s.methodResonance.isNotEmpty(),
        19 to s.agencyTrend.isNotEmpty(),
        20 to s.atmosphereStats.isNotEmpty(),
        21 to s.activityMap.isNotEmpty(),
        6 to s.symbolStats.isNotEmpty(),
        8 to s.alchemicalPhases.isNotEmpty(),
        9 to ((s.shadowIntegration?.totalShadowDreams ?: 0) > 0),
        10 to true,
        11 to true,
        13 to (s.lichtSchatten.totalDreams > 0)
    )
    for ((section, show) in shown) {
        if (show) VisionSectionContent(stats, section)(null)
    }
}
