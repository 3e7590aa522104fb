/*
 * A composable function object that passes the composer it receives, along with its stored items
 * and modifier, to the section composable chosen by kind.
 */
package app.aether.ui

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.health.platform.client.proto.O0_2
import com.galveren.app.core.data.model.AgencyTrendPoint
import com.galveren.app.core.data.model.CategoryStats

private class ComposableCallback(
    private val kind: Int,
    private val items: List<Any?>,
    private val modifier: Modifier,
    private val changed: Int,
) : Function2<Composer?, Int, Unit> {
    override fun invoke(p1: Composer?, p2: Int) {
        // The stored changed mask is forwarded with its lowest bit set.
        val nextChanged = changed or 1
        // Kinds map in pairs (0–1, 2–3, up to 12–13), and any other value falls through to
        // TagSection. The trend and radar branches cast items, so the list must match the kind.
        when (kind) {
            0, 1 -> {
                @Suppress("UNCHECKED_CAST")
                TrendSection(items as List<AgencyTrendPoint>, modifier, p1, nextChanged)
            }
            2, 3 -> PhaseSection(items, modifier, p1, nextChanged)
            4, 5 -> {
                @Suppress("UNCHECKED_CAST")
                TrendChart(items as List<AgencyTrendPoint>, modifier, p1, nextChanged)
            }
            6, 7 -> O0_2.g(items, modifier, p1, nextChanged)
            8, 9 -> AtmosphereStats(items, modifier, p1, nextChanged)
            10, 11 -> DistributionSection(items, modifier, p1, nextChanged)
            12, 13 -> {
                @Suppress("UNCHECKED_CAST")
                CategoryRadarChart(items as List<CategoryStats>, modifier, p1, nextChanged)
            }
            else -> TagSection(items, modifier, p1, nextChanged)
        }
    }
}
