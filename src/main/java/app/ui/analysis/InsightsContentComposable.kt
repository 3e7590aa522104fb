/*
 * Lays out the stats insights as Compose parts: a rounded, tinted card with a title and
 * description above caller-supplied content, the stats summary for a given StatsUiState, and a
 * centred spinner. None of the three keeps state; each draws only what it is passed.
 */
package app.ui.analysis

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.soldanex.StatsUiState
import app.stats.StatsSummary

/** The frames of the stats insights (VisionSectionContent): a titled section, the overview, the loading state. */
object InsightsContentComposable {

    /** A card with [title] and [description] above the insight [content]. */
    @Composable
    fun InsightSection(title: String, description: String, content: @Composable () -> Unit) {
        // Clip comes before background so the tint takes the 16 dp rounded shape. Padding comes
        // after it, so the tint reaches the card's edge and the 16 dp inset applies only to the
        // children.
        Column(
            Modifier.fillMaxWidth().clip(RoundedCornerShape(16.dp)).background(Color(0x1FFFFFFF)).padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp)
        ) {
            // The title, the description and then the content are stacked in that order, 8 dp
            // apart.
            Text(title, color = Color(0xFFE8E4F0), fontWeight = FontWeight.SemiBold, fontSize = 16.sp)
            Text(description, color = Color(0xFFC4BBD3), fontSize = 13.sp)
            content()
        }
    }

    /** The overview of the computed stats: the trends screen's summary. */
    @Composable
    fun StatsOverview(state: StatsUiState) = StatsSummary(state)

    /**
     * A single CircularProgressIndicator, centred in a full-width box with 32 dp padding on every
     * side.
     */
    @Composable
    fun StatsLoading() {
        Box(Modifier.fillMaxWidth().padding(32.dp), contentAlignment = Alignment.Center) { CircularProgressIndicator() }
    }
}
