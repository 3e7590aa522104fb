/*
 * Describes one analysis tile: which analysis type it opens, its texts, icon and color, and
 * whether it is free (false by default).
 */
package app.ui.analysis

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import com.galveren.app.core.data.model.AnalysisType

data class AnalysisTileConfig(
    val type: AnalysisType,
    val name: String,
    val subtitle: String,
    val fullTitle: String,
    val icon: ImageVector,
    val color: Color,
    val isFree: Boolean = false,
) {
    /** The tab heading: the tile's full title. */
    val title: String get() = fullTitle
}
