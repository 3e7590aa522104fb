/*
 * Pairs an AnalysisType with the vector icon and color drawn for it, as immutable data compared by
 * value.
 */
package app.dream.data

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import com.galveren.app.core.data.model.AnalysisType

internal data class IconTabConfig(
    val type: AnalysisType,
    val icon: ImageVector,
    val color: Color,
)
