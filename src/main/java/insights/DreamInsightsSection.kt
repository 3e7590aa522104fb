/*
 * Shows an analysis's insights text under a localized section title with a violet accent, in the
 * app's primary text colour and body type scale. It draws nothing when the text is null or blank.
 */
package insights

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.dream.data.showSectionTitle
import com.galveren.app.R
import com.galveren.app.core.data.model.Analysis
import theme.AppColorSchemes
import theme.TypeScale

/** The analysis's insights text under its heading; nothing when the analysis has none. */
@Composable
fun DreamInsightsSection(analysis: Analysis) {
    // Returning early from the composable emits no UI. Null, an empty string and whitespace such
    // as "  " all return here.
    val insights = analysis.insights?.takeIf { it.isNotBlank() } ?: return
    Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
        // The section title takes the localized heading and its accent colour.
        showSectionTitle(stringResource(R.string.chart_top_insights), Color(0xFFA78BFA))
        Text(
            text = insights,
            color = AppColorSchemes.LocalAppColors.current.textPrimary,
            fontSize = TypeScale.body,
            lineHeight = TypeScale.bodyLineHeight,
        )
    }
}
