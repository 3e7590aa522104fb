/*
 * Draws a horizontal selector of six analysis types as circular icon tabs, each with a small
 * status dot beneath it. The fixed `analysisTypes` list sets the order of the tabs and gives each
 * its icon and accent colour. `AnalysisTypeSelectorRow` reads that list on every composition. For
 * each entry it asks the caller whether an analysis already exists and compares the entry with
 * `selectedType`. A tap only reports the type through `onSelectType`, so the highlight moves only
 * after the caller passes a new `selectedType` back in.
 */
package app.dream.data

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import ui.theme.AppColorSchemes
import com.galveren.app.core.data.model.AnalysisType

/**
 * The list order is the left-to-right order of the tabs, and each entry's colour drives its
 * background, border, icon tint and selected dot.
 */
internal val analysisTypes = listOf(
    IconTabConfig(AnalysisType.GENERAL, StringResources.generalIcon(), Color(0xFF3184FF)),
    IconTabConfig(AnalysisType.FREUD, FreudIcons.freudIcon(), Color(0xFFF093FB)),
    IconTabConfig(AnalysisType.JUNG, FeatureScreens.jungIcon(), Color(0xFF4ECDC4)),
    IconTabConfig(AnalysisType.SPIRITUAL, StringResources.spiritualIcon(), Color(0xFF7B9FF5)),
    IconTabConfig(AnalysisType.BMA, BmaIcons.bmaIcon(), Color(0xFF06B6D4)),
    IconTabConfig(AnalysisType.VISION, IntMath.visionIcon(), Color(0xFF9D6FFF))
)

@Composable
fun AnalysisTypeSelectorRow(selectedType: AnalysisType, onSelectType: (AnalysisType) -> Unit, analysisExistsForType: (AnalysisType) -> Boolean, modifier: Modifier = Modifier) {
    // The surface colour comes from the app's own composition-local palette, not from
    // MaterialTheme.
    val palette = AppColorSchemes.LocalAppColors.current

    Box(
        modifier = Modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(20))
            .background(palette.surface)
            .padding(horizontal = 8.dp, vertical = 10.dp)
    ) {
        // Every column has `weight(1f)`, so the six tabs each take one sixth of the width and
        // SpaceBetween has no leftover space to spread.
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            analysisTypes.forEach { config ->
                val isSelected = selectedType == config.type
                val hasAnalysis = analysisExistsForType(config.type)

                // Padding is applied after `clickable`, so the tap area includes the 2dp padding
                // as well as the dot below the circle.
                Column(
                    modifier = Modifier
                        .weight(1f)
                        .clickable { onSelectType(config.type) }
                        .padding(vertical = 2.dp),
                    verticalArrangement = Arrangement.spacedBy(4.dp),
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    // When selected, the circle's background is 0.28 alpha of the accent colour
                    // and a 2dp border is added. Otherwise the background is 0.1 alpha and there
                    // is no border.
                    Box(
                        modifier = Modifier
                            .size(44.dp)
                            .clip(CircleShape)
                            .background(if (isSelected) config.color.copy(alpha = 0.28f) else config.color.copy(alpha = 0.1f))
                            .then(if (isSelected) Modifier.border(2.dp, config.color, CircleShape) else Modifier),
                        contentAlignment = Alignment.Center
                    ) {
                        Icon(
                            config.icon,
                            contentDescription = null,
                            modifier = Modifier.size(22.dp),
                            tint = if (isSelected) config.color else config.color.copy(alpha = 0.55f)
                        )
                    }

                    // Status dot: selected colour, green when an analysis exists, otherwise invisible
                    Box(
                        modifier = Modifier
                            .size(5.dp)
                            .clip(CircleShape)
                            .background(
                                when {
                                    // Selection outranks the green marker. A selected type that
                                    // already has an analysis shows its accent colour, and green
                                    // shows only on unselected types that have one.
                                    isSelected -> config.color
                                    hasAnalysis -> Color(0xFF4CAF50)
                                    else -> Color.Transparent
                                }
                            )
                    )
                }
            }
        }
    }
}
