/*
 * Renders the emotional echo section of an analysis: a heading, a chart of the echo segments with
 * its stress peak, then optional stress-peak and resilience badges and a chip for the overall arc.
 * EmotionalEchoScreen reads analysis.emotionalEcho and hands its parts to the three smaller
 * composables, each of which reads theme colors from LocalGalverenColors. Nothing is rendered when
 * the echo is null or has no segments. Badge backgrounds reuse their accent color at low alpha, so
 * each badge is tinted by its own hue.
 */
package app.dream.data

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.aether.ui.EchoChart.EchoChartContent
import com.galveren.app.R
import com.galveren.app.core.data.model.Analysis
import com.galveren.app.core.data.model.Resilience
import com.galveren.app.core.data.model.StressPeak
import ui.theme.GalverenColorSchemes.LocalGalverenColors
import ui.theme.AppFonts.heading as HeadingFontFamily
import ui.theme.SpacingTokens

/**
 * Used both as the stress-peak title color and, at 12% alpha, as that badge's background.
 */
val StressPeakColor = Color(0xFFFFB020)
/**
 * For type "fast" this one color drives the resilience icon, title and tinted background.
 */
val FastColor = Color(0xFF10B981)

@Composable
fun EmotionalEchoScreen(analysis: Analysis) {
    // Faqat echo segmentlari bo'lganda ko'rsatiladi
    val echo = analysis.emotionalEcho ?: return
    if (echo.segments.isEmpty()) return

    val c = LocalGalverenColors.current
    Column(
        verticalArrangement = Arrangement.spacedBy(10.dp)
    ) {
        Text(
            stringResource(R.string.screen_emotional_echo),
            color = c.textPrimary, fontWeight = FontWeight.Bold, fontSize = SpacingTokens.space20,
            fontFamily = HeadingFontFamily, lineHeight = SpacingTokens.space20
        )

        // The same stressPeak given to the chart is shown again below as a badge when it is
        // non-null.
        EchoChartContent(
            segments = echo.segments,
            peak = echo.stressPeak,
            modifier = Modifier.fillMaxWidth(),
        )

        // Stress peak — badge ko'rinishida
        echo.stressPeak?.let { StressPeakRow(it) }

        // Resilience — badge
        echo.resilience?.let { ResilienceRow(it) }

        // Overall arc
        OverallArcChip(echo.overallArc)
    }
}

@Composable
fun StressPeakRow(peak: StressPeak) {
    val c = LocalGalverenColors.current
    Row(
        modifier = Modifier.fillMaxWidth()
            .clip(androidx.compose.foundation.shape.RoundedCornerShape(12.dp))
            .background(StressPeakColor.copy(alpha = 0.12f))
            .padding(horizontal = 14.dp, vertical = 10.dp),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text("⚡", fontSize = SpacingTokens.space16)
        Column {
            Text(
                stringResource(R.string.screen_stress_peak),
                color = StressPeakColor, fontWeight = FontWeight.Bold, fontSize = SpacingTokens.space20,
                lineHeight = SpacingTokens.space20
            )
            // Joins label and intensity with a middle dot, the intensity rounded to one decimal;
            // for example label "Work" with intensity 7.46 gives "Work · 7.5".
            Text(
                peak.label.let { "$it · ${"%.1f".format(peak.intensity)}" },
                color = c.textSecondary, fontSize = SpacingTokens.space20Compact,
                lineHeight = SpacingTokens.space20Compact
            )
        }
    }
}

@Composable
fun ResilienceRow(resilience: Resilience) {
    val c = LocalGalverenColors.current
    // Maps the type string to an icon and color; any unknown type falls back to a dash in neutral
    // gray instead of failing.
    val (icon, iconColor) = when (resilience.type) {
        "fast" -> "✓" to FastColor
        "slow" -> "↻" to Color(0xFFFBBF24)
        "none" -> "✕" to Color(0xFFEF4444)
        else -> "–" to Color(0xFFB8C4E0)
    }
    // Unknown types are shown as their raw string, so a type such as "partial" still appears as
    // the resilience title followed by ": partial".
    val typeLabel = when (resilience.type) {
        "fast" -> stringResource(R.string.resilience_fast)
        "slow" -> stringResource(R.string.resilience_slow)
        "none" -> stringResource(R.string.resilience_none)
        else -> resilience.type
    }
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clip(androidx.compose.foundation.shape.RoundedCornerShape(12.dp))
            .background(iconColor.copy(alpha = 0.1f))
            .padding(horizontal = 14.dp, vertical = 10.dp),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(icon, color = iconColor, fontSize = SpacingTokens.space16)
        Column {
            Text(
                "${stringResource(R.string.screen_resilience)}: $typeLabel",
                color = iconColor, fontWeight = FontWeight.Bold, fontSize = SpacingTokens.space20,
                lineHeight = SpacingTokens.space20
            )
            // A description that is empty or only whitespace hides the second line, leaving just
            // the title.
            if (resilience.description.isNotBlank())
                Text(
                    resilience.description, color = c.textSecondary, fontSize = SpacingTokens.space20Compact,
                    lineHeight = SpacingTokens.space20Compact
                )
        }
    }
}

@Composable
fun OverallArcChip(arc: String) {
    // Any unrecognized arc, including an empty string, falls back to the volatile icon and label,
    // so "volatile" and unknown arcs look identical.
    val (icon, labelRes) = when (arc) {
        "ascending"      -> "📈" to R.string.arc_ascending
        "plateau"        -> "➡️" to R.string.arc_plateau
        "descending"     -> "📉" to R.string.arc_descending
        "volatile"       -> "〰️" to R.string.arc_volatile
        "peak_and_release" -> "🏔️" to R.string.arc_peak_release
        else             -> "〰️" to R.string.arc_volatile
    }
    val c = LocalGalverenColors.current
    // Unlike the badges this row has no fillMaxWidth, so the chip shrinks to the width of its icon
    // and label.
    Row(
        modifier = Modifier
            .clip(androidx.compose.foundation.shape.RoundedCornerShape(8.dp))
            .background(c.surfaceVariant)
            .padding(horizontal = 10.dp, vertical = 6.dp),
        horizontalArrangement = Arrangement.spacedBy(6.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(icon, fontSize = SpacingTokens.space20)
        Text(
            stringResource(labelRes), color = c.textPrimary, fontSize = SpacingTokens.space20,
            lineHeight = SpacingTokens.space20
        )
    }
}
