/*
 * Draws the sections of a dream analysis screen as Jetpack Compose UI, one composable per section,
 * each reading fields of an Analysis. Each section composable returns before emitting anything
 * when its data is missing, so a caller can list them all and only the filled sections appear.
 * Small shared pieces carry the common styling: section titles, tinted tags, and the evidence
 * badge. Colors come from the LocalAppColors composition local plus fixed accents, and fixed key
 * strings such as "hoch" or "aktiv" are mapped to string resources. The only UI state is the
 * expand flag inside showSymbolAnalysis.
 */
package app.dream.data

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.galveren.app.R
import com.galveren.app.core.data.model.Analysis
import com.galveren.app.core.data.model.DreamAtmosphere
import com.galveren.app.core.data.model.SymbolAnalysis
import ui.theme.AppColorSchemes
import ui.theme.ColorPalette
import ui.theme.FontFamilies
import ui.theme.TypeScale

/**
 * Accent used for hypothesis numbers, the agency bar, ego-role tags and the compensation note
 * background.
 */
val AccentColor = Color(0xFF3184FF)
/**
 * The three confidence colors are shared by showMethodologicalConfidence and showEvidenceStrength,
 * so one level always gets the same color in both badges.
 */
val ConfidenceHighColor = Color(0xFF10B981)
val ConfidenceModerateColor = Color(0xFFF59E0B)
val ConfidenceLowColor = Color(0xFFEF4444)

@Composable
public fun showIntegrationQuestions(analysis: Analysis) {
    // The section is skipped when there are no questions and the creative text is null or only
    // whitespace; either part alone is enough to show the card.
    val noQuestions = analysis.integrationQuestions.isEmpty()
    val creativeIntegration = analysis.creativeIntegration
    // isBlank also rejects empty and whitespace-only text, so a value like "  " counts as absent,
    // not as an empty paragraph.
    val noCreativeIntegration = creativeIntegration == null || creativeIntegration.isBlank()
    if (noQuestions && noCreativeIntegration) return
    Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
        // Heading styled inline with the same parameters as showSectionTitle, using a fixed green
        // instead of a passed color.
        Text(
            text = stringResource(R.string.dream_analysis_integration_questions_heading),
            color = Color(0xFF65A30D),
            fontSize = TypeScale.label,
            fontWeight = FontWeight.Bold,
            fontFamily = FontFamilies.heading,
            letterSpacing = 1.sp,
            lineHeight = TypeScale.labelLineHeight,
        )
        // Card container: the clip comes before background and border so both follow the 16.dp
        // rounded shape.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .clip(RoundedCornerShape(16.dp))
                .background(AppColorSchemes.LocalAppColors.current.containerDeep)
                .border(0.5.dp, Color(0xFF65A30D).copy(alpha = 0.2f), RoundedCornerShape(16.dp))
                .padding(14.dp),
            verticalArrangement = Arrangement.spacedBy(10.dp),
        ) {
            // Theme colors are read from the composition local inside the card's content lambda.
            val p = AppColorSchemes.LocalAppColors.current
            // The hint text and list are drawn only when at least one question exists.
            if (!noQuestions) {
                Text(
                    text = stringResource(R.string.guiding_questions_hint),
                    color = p.textSecondary,
                    fontSize = TypeScale.label,
                    fontWeight = FontWeight.Bold,
                    fontFamily = FontFamilies.heading,
                    lineHeight = TypeScale.labelLineHeight,
                )
                // Each question becomes its own row, with a bullet in a separate Text so wrapped
                // lines stay indented past the bullet.
                analysis.integrationQuestions.forEach { question ->
                    Row(horizontalArrangement = Arrangement.spacedBy(8.dp), verticalAlignment = Alignment.Top) {
                        Text(
                            text = "•",
                            color = ColorPalette.glowCyan,
                            fontSize = TypeScale.body,
                            lineHeight = TypeScale.bodyLineHeight,
                        )
                        Text(
                            text = question,
                            color = p.textPrimary,
                            fontSize = TypeScale.body,
                            lineHeight = TypeScale.bodyLineHeight,
                        )
                    }
                }
            }
            // The divider appears only when both parts are present, so it never sits at the top or
            // bottom of the card.
            if (!noQuestions && !noCreativeIntegration) {
                HorizontalDivider(color = p.divider)
            }
            if (!noCreativeIntegration) {
                Text(
                    text = stringResource(R.string.passive_imperatives_heading),
                    color = p.textSecondary,
                    fontSize = TypeScale.label,
                    fontWeight = FontWeight.Bold,
                    fontFamily = FontFamilies.heading,
                    lineHeight = TypeScale.labelLineHeight,
                )
                // Adds 2.dp on top of the column's 10.dp spacing, giving a slightly larger gap
                // below this heading.
                Spacer(Modifier.height(2.dp))
                // The !! is reached only when the earlier read of creativeIntegration found it
                // non-null and not blank.
                Text(
                    text = analysis.creativeIntegration!!,
                    color = p.textPrimary,
                    fontSize = TypeScale.body,
                    lineHeight = TypeScale.bodyLineHeight,
                )
            }
        }
    }
}

@Composable
public fun showMethodologicalConfidence(analysis: Analysis) {
    // A null confidence value hides the whole block.
    val raw = analysis.methodologicalConfidence ?: return
    // Format: "<level> | <detail>", the detail part being optional
    val levelKey = raw.substringBefore(" | ").trim()
    // Both substringBefore and substringAfter split at the first " | ". For "niedrig | short
    // dream" the key is "niedrig" and the subtitle "short dream". For "hoch" alone,
    // substringBefore returns the whole string and the subtitle stays null. Any further " | "
    // remains inside the subtitle.
    val subtitle = if (raw.contains(" | ")) raw.substringAfter(" | ").trim() else null
    // Only the exact keys "hoch" and "niedrig" select high or low. Every other key, including an
    // empty one, falls back to the moderate color and label.
    val (color, label) = when (levelKey) {
        "hoch" -> ConfidenceHighColor to stringResource(R.string.confidence_high)
        "niedrig" -> ConfidenceLowColor to stringResource(R.string.confidence_low)
        else -> ConfidenceModerateColor to stringResource(R.string.confidence_moderate)
    }
    Column(verticalArrangement = Arrangement.spacedBy(4.dp)) {
        // The heading and the colored level badge sit on one line, centered vertically.
        Row(horizontalArrangement = Arrangement.spacedBy(6.dp), verticalAlignment = Alignment.CenterVertically) {
            Text(
                text = stringResource(R.string.methodological_confidence_heading),
                color = AppColorSchemes.LocalAppColors.current.textSecondary,
                fontSize = TypeScale.small,
                lineHeight = TypeScale.smallLineHeight,
            )
            // Same badge shape as showEvidenceStrength: a 15% alpha fill of the level color behind
            // text in the full color.
            Box(
                modifier = Modifier
                    .clip(RoundedCornerShape(6.dp))
                    .background(color.copy(alpha = 0.15f))
                    .padding(horizontal = 8.dp, vertical = 2.dp),
            ) {
                Text(
                    text = label,
                    color = color,
                    fontSize = TypeScale.small,
                    fontWeight = FontWeight.SemiBold,
                    lineHeight = TypeScale.smallLineHeight,
                )
            }
        }
        // The italic detail line is drawn only when the raw value contained the separator.
        if (subtitle != null) {
            Text(
                text = subtitle,
                color = AppColorSchemes.LocalAppColors.current.textSecondary,
                fontSize = TypeScale.small,
                fontStyle = FontStyle.Italic,
                lineHeight = TypeScale.smallLineHeight,
            )
        }
    }
}

/**
 * Shared section heading used by most sections below. The color is passed in, so each section
 * supplies its own accent.
 */
@Composable
public fun showSectionTitle(text: String, color: Color) {
    Text(
        text = text,
        color = color,
        fontSize = TypeScale.label,
        fontWeight = FontWeight.Bold,
        fontFamily = FontFamilies.heading,
        letterSpacing = 1.sp,
        lineHeight = TypeScale.labelLineHeight,
    )
}

/**
 * Pill-shaped label with a 15% alpha fill of the given color, used for ego role and structure
 * type.
 */
@Composable
public fun showTag(label: String, color: Color) {
    Box(
        modifier = Modifier
            .clip(RoundedCornerShape(8.dp))
            .background(color.copy(alpha = 0.15f))
            .padding(horizontal = 10.dp, vertical = 4.dp),
    ) {
        Text(
            text = label,
            color = color,
            fontSize = TypeScale.label,
            fontWeight = FontWeight.Medium,
            lineHeight = TypeScale.labelLineHeight,
        )
    }
}

@Composable
public fun showAtmosphere(analysis: Analysis) {
    // Without a primary atmosphere nothing is drawn, even if a secondary one is set.
    val primary = analysis.atmospherePrimary ?: return
    Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
        showSectionTitle(stringResource(R.string.dream_analysis_atmosphere_heading), Color(0xFFF59E0B))
        // A missing intensity becomes 0, which showAtmosphereLevel treats as "no dots".
        showAtmosphereLevel(primary, analysis.atmospherePrimaryIntensity ?: 0, isPrimary = true)
        // The secondary atmosphere is optional and gets the smaller, non-primary styling.
        analysis.atmosphereSecondary?.let { secondary ->
            showAtmosphereLevel(secondary, analysis.atmosphereSecondaryIntensity ?: 0, isPrimary = false)
        }
    }
}

@Composable
public fun showAtmosphereLevel(level: DreamAtmosphere, intensity: Int, isPrimary: Boolean) {
    val p = AppColorSchemes.LocalAppColors.current
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(14.dp))
            .background(p.containerDeep)
            .border(0.5.dp, Color(0xFFF59E0B).copy(alpha = 0.2f), RoundedCornerShape(14.dp))
            .padding(horizontal = 16.dp, vertical = 12.dp),
    ) {
        Column(verticalArrangement = Arrangement.spacedBy(6.dp)) {
            Row(horizontalArrangement = Arrangement.spacedBy(8.dp), verticalAlignment = Alignment.CenterVertically) {
                // The emoji and label come from the DreamAtmosphere value itself; the label goes
                // through stringResource via labelRes.
                Text(
                    text = level.emoji,
                    fontSize = if (isPrimary) TypeScale.large else TypeScale.body,
                )
                Text(
                    text = stringResource(level.labelRes),
                    color = p.textPrimary,
                    fontSize = if (isPrimary) TypeScale.body else TypeScale.label,
                    fontWeight = if (isPrimary) FontWeight.SemiBold else FontWeight.Normal,
                    lineHeight = if (isPrimary) TypeScale.bodyLineHeight else TypeScale.labelLineHeight,
                )
            }
            // Values outside 1..5, such as the 0 default, a negative number or 7, hide the dots
            // and the "n / 5" text entirely.
            if (intensity in 1..5) {
                Row(horizontalArrangement = Arrangement.spacedBy(4.dp)) {
                    // Always five dots; indices below the intensity are filled. For intensity 3,
                    // dots 0, 1 and 2 use glowCyan, dots 3 and 4 use the divider color, and the
                    // text reads "3 / 5".
                    repeat(5) { index ->
                        Box(
                            modifier = Modifier
                                .size(8.dp)
                                .clip(CircleShape)
                                .background(if (index < intensity) ColorPalette.glowCyan else p.divider),
                        )
                    }
                    // Keeps the numeric text slightly apart from the dots, on top of the row's
                    // 4.dp spacing.
                    Spacer(Modifier.width(6.dp))
                    Text(
                        text = "$intensity / 5",
                        color = p.textCaption,
                        fontSize = TypeScale.small,
                        lineHeight = TypeScale.smallLineHeight,
                    )
                }
            }
        }
    }
}

@Composable
public fun showEvidenceStrength(strength: String) {
    // Only "hoch" and "niedrig" match exactly. Anything else, including different casing or
    // surrounding spaces, shows as moderate, because unlike the confidence block this string is
    // not trimmed.
    val (color, label) = when (strength) {
        "hoch" -> ConfidenceHighColor to stringResource(R.string.confidence_high)
        "niedrig" -> ConfidenceLowColor to stringResource(R.string.confidence_low)
        else -> ConfidenceModerateColor to stringResource(R.string.confidence_moderate)
    }
    Box(
        modifier = Modifier
            .clip(RoundedCornerShape(6.dp))
            .background(color.copy(alpha = 0.15f))
            .padding(horizontal = 8.dp, vertical = 2.dp),
    ) {
        Text(
            text = label,
            color = color,
            fontSize = TypeScale.small,
            fontWeight = FontWeight.SemiBold,
            lineHeight = TypeScale.smallLineHeight,
        )
    }
}

@Composable
public fun showDramaticStructure(analysis: Analysis) {
    // The exposition field gates the whole section. If it is null, nothing is drawn even when
    // later stages have text.
    if (analysis.dramaticExposition == null) return
    // Each triple holds the fixed stage number, its localized name, and the optional text.
    val raw = listOf(
        Triple("1", stringResource(R.string.dramatic_exposition), analysis.dramaticExposition),
        Triple("2", stringResource(R.string.dramatic_development), analysis.dramaticDevelopment),
        Triple("3", stringResource(R.string.dramatic_crisis), analysis.dramaticCrisis),
        Triple("4", stringResource(R.string.dramatic_resolution), analysis.dramaticResolution),
    )
    // Stages without text are dropped, but the kept stages keep their original number.
    val filled = raw.filter { it.third != null }
    // Because the exposition was checked above, filled holds at least that stage when this line
    // runs.
    if (filled.isEmpty()) return

    // Colors are chosen by position in the filtered list, not by stage number. With development
    // missing, stage "3" uses the second color and stage "4" the third.
    val stageColors = listOf(
        Color(0xFF7B9FF5),
        Color(0xFF4ECDC4),
        Color(0xFF3184FF),
        Color(0xFF10B981),
    )
    Column(verticalArrangement = Arrangement.spacedBy(10.dp)) {
        showSectionTitle(stringResource(R.string.dramatic_structure_heading), Color(0xFFD97706))
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .clip(RoundedCornerShape(16.dp))
                .background(AppColorSchemes.LocalAppColors.current.containerDeep)
                .border(0.5.dp, Color(0xFFD97706).copy(alpha = 0.2f), RoundedCornerShape(16.dp))
                .padding(14.dp),
            verticalArrangement = Arrangement.spacedBy(12.dp),
        ) {
            val p = AppColorSchemes.LocalAppColors.current
            // Destructuring gives the stage number, name and text; idx counts only the kept
            // stages.
            filled.forEachIndexed { idx, (n, name, text) ->
                Row(horizontalArrangement = Arrangement.spacedBy(12.dp), verticalAlignment = Alignment.Top) {
                    Box(
                        modifier = Modifier
                            .size(26.dp)
                            .clip(CircleShape)
                            .background(stageColors[idx % stageColors.size].copy(alpha = 0.2f)),
                        contentAlignment = Alignment.Center,
                    ) {
                        Text(
                            text = n,
                            color = stageColors[idx % stageColors.size],
                            fontSize = TypeScale.label,
                            fontWeight = FontWeight.Bold,
                        )
                    }
                    Column(verticalArrangement = Arrangement.spacedBy(2.dp)) {
                        Text(
                            text = name,
                            color = stageColors[idx % stageColors.size],
                            fontSize = TypeScale.label,
                            fontWeight = FontWeight.SemiBold,
                            lineHeight = TypeScale.labelLineHeight,
                        )
                        // The !! holds because filled contains only triples whose text is
                        // non-null.
                        Text(
                            text = text!!,
                            color = p.textPrimary,
                            fontSize = TypeScale.body,
                            lineHeight = TypeScale.bodyLineHeight,
                        )
                    }
                }
                // Dividers go only between stages. The 38.dp start inset equals the 26.dp number
                // circle plus the 12.dp row spacing, so each divider lines up with the text
                // column.
                if (idx < filled.lastIndex) {
                    HorizontalDivider(modifier = Modifier.padding(start = 38.dp), color = p.divider)
                }
            }
        }
    }
}

@Composable
public fun showEvidencedHypotheses(analysis: Analysis) {
    if (analysis.evidencedHypotheses.isEmpty()) return
    Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
        showSectionTitle(stringResource(R.string.hypotheses_heading), Color(0xFFDC2626))
        val p = AppColorSchemes.LocalAppColors.current
        Text(
            text = stringResource(R.string.hypotheses_reflection_hint),
            color = p.textMuted,
            fontSize = TypeScale.small,
            fontStyle = FontStyle.Italic,
            lineHeight = TypeScale.smallLineHeight,
        )
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .clip(RoundedCornerShape(16.dp))
                .background(p.containerDeep)
                .border(0.5.dp, Color(0xFFDC2626).copy(alpha = 0.2f), RoundedCornerShape(16.dp))
                .padding(14.dp),
            verticalArrangement = Arrangement.spacedBy(10.dp),
        ) {
            // Numbers start at 1 and come from the list index. A divider follows every entry
            // except the last.
            analysis.evidencedHypotheses.forEachIndexed { idx, hyp ->
                Column(verticalArrangement = Arrangement.spacedBy(4.dp)) {
                    Row(horizontalArrangement = Arrangement.spacedBy(10.dp), verticalAlignment = Alignment.Top) {
                        // The fixed 20.dp width keeps the hypothesis text aligned whether the
                        // number has one digit or two.
                        Text(
                            text = "${idx + 1}.",
                            modifier = Modifier.width(20.dp),
                            color = AccentColor,
                            fontSize = TypeScale.body,
                            fontWeight = FontWeight.Bold,
                            lineHeight = TypeScale.bodyLineHeight,
                        )
                        // weight(1f) makes the text column take the remaining width, which pushes
                        // the evidence badge to the row's end.
                        Column(modifier = Modifier.weight(1f), verticalArrangement = Arrangement.spacedBy(4.dp)) {
                            Text(
                                text = hyp.text,
                                color = p.textPrimary,
                                fontSize = TypeScale.body,
                                lineHeight = TypeScale.bodyLineHeight,
                            )
                            // The anchor, when present, is shown in „…“ quotes, in italics, below
                            // the hypothesis.
                            hyp.textAnchor?.let {
                                Text(
                                    text = "„$it“",
                                    color = Color(0xFFFFB3BA),
                                    fontSize = TypeScale.label,
                                    fontStyle = FontStyle.Italic,
                                    lineHeight = TypeScale.labelLineHeight,
                                )
                            }
                        }
                        // The badge maps hyp.evidence through showEvidenceStrength's fixed keys.
                        showEvidenceStrength(hyp.evidence)
                    }
                }
                if (idx < analysis.evidencedHypotheses.lastIndex) {
                    HorizontalDivider(color = p.divider)
                }
            }
        }
    }
}

@Composable
public fun showHypotheses(analysis: Analysis) {
    if (analysis.hypotheses.isEmpty()) return
    Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
        showSectionTitle(stringResource(R.string.hypotheses_heading), Color(0xFFDC2626))
        val p = AppColorSchemes.LocalAppColors.current
        Text(
            text = stringResource(R.string.hypotheses_reflection_hint),
            color = p.textMuted,
            fontSize = TypeScale.small,
            fontStyle = FontStyle.Italic,
            lineHeight = TypeScale.smallLineHeight,
        )
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .clip(RoundedCornerShape(16.dp))
                .background(p.containerDeep)
                .border(0.5.dp, Color(0xFFDC2626).copy(alpha = 0.2f), RoundedCornerShape(16.dp))
                .padding(14.dp),
            verticalArrangement = Arrangement.spacedBy(10.dp),
        ) {
            // Unlike the evidenced list, no dividers are placed between entries; only the column
            // spacing separates them.
            analysis.hypotheses.forEachIndexed { idx, hyp ->
                Row(horizontalArrangement = Arrangement.spacedBy(10.dp), verticalAlignment = Alignment.Top) {
                    Text(
                        text = "${idx + 1}.",
                        modifier = Modifier.width(20.dp),
                        color = AccentColor,
                        fontSize = TypeScale.body,
                        fontWeight = FontWeight.Bold,
                        lineHeight = TypeScale.bodyLineHeight,
                    )
                    // Without a weight modifier this Text takes the space left after the 20.dp
                    // number, so long text wraps within it.
                    Text(
                        text = hyp,
                        color = p.textPrimary,
                        fontSize = TypeScale.body,
                        lineHeight = TypeScale.bodyLineHeight,
                    )
                }
            }
        }
    }
}

/**
 * FlowRow is marked experimental in this Compose version, which is why the opt-in is required
 * here.
 */
@OptIn(ExperimentalLayoutApi::class)
@Composable
public fun showCoreEmotions(analysis: Analysis) {
    // An empty emotion list hides the section.
    if (analysis.coreEmotions.isEmpty()) return
    Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
        showSectionTitle(stringResource(R.string.dream_analysis_core_emotions_heading), Color(0xFFF97316))
        // FlowRow wraps items onto new lines when they exceed the width, with 8.dp gaps in both
        // directions.
        FlowRow(
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp),
        ) {
            // Each emotion is shown through its toString() text, with default Text styling.
            analysis.coreEmotions.forEach { emotion ->
                Text(text = emotion.toString())
            }
        }
    }
}

@Composable
public fun showSymbolAlternatives(analysis: Analysis) {
    // The section appears only when at least one symbol exists. Each symbol is drawn by
    // showSymbolAnalysis, with dividers between symbols.
    if (analysis.symbolAlternatives.isEmpty()) return
    Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
        showSectionTitle(stringResource(R.string.symbols_with_alternatives_heading), Color(0xFFC07838))
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .clip(RoundedCornerShape(16.dp))
                .background(AppColorSchemes.LocalAppColors.current.containerDeep)
                .border(0.5.dp, Color(0xFFC07838).copy(alpha = 0.2f), RoundedCornerShape(16.dp))
                .padding(14.dp),
            verticalArrangement = Arrangement.spacedBy(12.dp),
        ) {
            val p = AppColorSchemes.LocalAppColors.current
            // Each showSymbolAnalysis call keeps its own expand state. Because the list is not
            // keyed, that state belongs to the list position, not to the symbol.
            analysis.symbolAlternatives.forEachIndexed { idx, sym ->
                showSymbolAnalysis(sym)
                if (idx < analysis.symbolAlternatives.lastIndex) {
                    HorizontalDivider(color = p.divider)
                }
            }
        }
    }
}

@Composable
public fun showSymbolAnalysis(symbol: SymbolAnalysis) {
    val p = AppColorSchemes.LocalAppColors.current
    // remember keeps the flag across recompositions only. It starts collapsed and is not stored in
    // saved instance state.
    var expanded by remember { mutableStateOf(false) }
    // The click toggles the flag even when there are no alternatives; in that case nothing visible
    // changes.
    Column(
        modifier = Modifier.fillMaxWidth().clickable { expanded = !expanded },
        verticalArrangement = Arrangement.spacedBy(6.dp),
    ) {
        // SpaceBetween plus the weighted name keeps the evidence badge at the right edge, while
        // long names wrap.
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Text(
                text = symbol.symbol,
                modifier = Modifier.weight(1f),
                color = p.textPrimary,
                fontSize = TypeScale.body,
                fontWeight = FontWeight.SemiBold,
                lineHeight = TypeScale.bodyLineHeight,
            )
            showEvidenceStrength(symbol.evidence)
        }
        Text(
            text = symbol.primary,
            color = p.textSecondary,
            fontSize = TypeScale.body,
            lineHeight = TypeScale.bodyLineHeight,
        )
        // The optional anchor is quoted in „…“ and tinted with 70% alpha of the section's accent.
        symbol.textAnchor?.let {
            Text(
                text = "„$it“",
                color = Color(0xFFC07838).copy(alpha = 0.7f),
                fontSize = TypeScale.label,
                fontStyle = FontStyle.Italic,
                lineHeight = TypeScale.labelLineHeight,
            )
        }
        // With no alternatives, the toggle label and the animated list are not composed at all.
        if (symbol.alternatives.isNotEmpty()) {
            // Collapsed, the label shows the count: three alternatives give "▸ <heading> (3)".
            // Expanded, it shows "▾ <heading>" without the count.
            val label = if (expanded) {
                "▾ ${stringResource(R.string.alternative_interpretations_heading)}"
            } else {
                "▸ ${stringResource(R.string.alternative_interpretations_heading)} (${symbol.alternatives.size})"
            }
            Text(
                text = label,
                color = Color(0xFFC07838),
                fontSize = TypeScale.label,
                fontWeight = FontWeight.Medium,
                lineHeight = TypeScale.labelLineHeight,
            )
            // AnimatedVisibility animates the list in and out as expanded changes, rather than
            // switching it instantly.
            AnimatedVisibility(visible = expanded) {
                Column(verticalArrangement = Arrangement.spacedBy(4.dp)) {
                    symbol.alternatives.forEach {
                        Text(it, color = p.textSecondary)
                    }
                }
            }
        }
    }
}

@Composable
public fun showEgoAndStructure(analysis: Analysis) {
    // The section is hidden only when the agency score, ego role and structural type are all null;
    // any one of them shows the card.
    if (analysis.agencyScore == null && analysis.dreamEgoRole == null && analysis.structuralType == null) return
    Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
        Text(
            text = stringResource(R.string.guide_section_ego_structure),
            color = Color(0xFFEAB308),
            fontSize = TypeScale.label,
            fontWeight = FontWeight.Bold,
            fontFamily = FontFamilies.heading,
            letterSpacing = 1.sp,
            lineHeight = TypeScale.labelLineHeight,
        )
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .clip(RoundedCornerShape(16.dp))
                .background(AppColorSchemes.LocalAppColors.current.containerDeep)
                .border(0.5.dp, Color(0xFFEAB308).copy(alpha = 0.2f), RoundedCornerShape(16.dp))
                .padding(14.dp),
            verticalArrangement = Arrangement.spacedBy(10.dp),
        ) {
            // The tags share one row, which is empty when both the role and the type are null.
            Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                // Known role keys map to localized labels. Any other value is shown unchanged.
                analysis.dreamEgoRole?.let { role ->
                    showTag(
                        when (role) {
                            "aktiv" -> stringResource(R.string.ego_role_active)
                            "passiv" -> stringResource(R.string.ego_role_passive)
                            "Beobachter" -> stringResource(R.string.ego_role_observer)
                            "Opfer" -> stringResource(R.string.ego_role_victim)
                            "Helfer" -> stringResource(R.string.ego_role_helper)
                            else -> role
                        },
                        AccentColor,
                    )
                }
                // Same pattern for the structural type: five known keys are localized, and unknown
                // strings pass through as-is.
                analysis.structuralType?.let { type ->
                    showTag(
                        when (type) {
                            "Bedrohungstraum" -> stringResource(R.string.structural_type_threat)
                            "Autonomietraum" -> stringResource(R.string.structural_type_autonomy)
                            "Sozialer Interaktionstraum" -> stringResource(R.string.structural_type_social)
                            "Leistungstraum" -> stringResource(R.string.structural_type_performance)
                            "Mobilitätstraum" -> stringResource(R.string.structural_type_mobility)
                            else -> type
                        },
                        Color(0xFF4ECDC4),
                    )
                }
            }
            val p = AppColorSchemes.LocalAppColors.current
            analysis.agencyScore?.let { score ->
                val finalScore = score.toInt()
                Column(verticalArrangement = Arrangement.spacedBy(4.dp)) {
                    Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween) {
                        Text(
                            text = stringResource(R.string.agency_score_heading),
                            color = p.textSecondary,
                            fontSize = TypeScale.label,
                            lineHeight = TypeScale.labelLineHeight,
                        )
                        Text(
                            text = "$finalScore / 10",
                            color = p.textPrimary,
                            fontSize = TypeScale.label,
                            fontWeight = FontWeight.SemiBold,
                            lineHeight = TypeScale.labelLineHeight,
                        )
                    }
                    // The bar fills finalScore / 10, so 7 gives 0.7 of the width. Butt caps, no
                    // gap and an empty stop indicator draw one continuous bar.
                    LinearProgressIndicator(
                        progress = { if (finalScore != 0) finalScore / 10f else 0f },
                        modifier = Modifier.fillMaxWidth().height(6.dp).clip(RoundedCornerShape(100.dp)),
                        color = AccentColor,
                        trackColor = AccentColor.copy(alpha = 0.2f),
                        strokeCap = StrokeCap.Butt,
                        gapSize = 0.dp,
                        drawStopIndicator = {},
                    )
                }
            }
        }
    }
}

@Composable
public fun showCompensationNote(analysis: Analysis) {
    // A null note hides the section. An empty or blank note is still drawn.
    val note = analysis.compensationNote ?: return
    Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
        showSectionTitle(stringResource(R.string.compensation_note_heading), Color(0xFFC026D3))
        // Unlike the other cards, this box is filled with a translucent accent tint instead of
        // containerDeep.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .clip(RoundedCornerShape(16.dp))
                .background(AccentColor.copy(alpha = 0.1f))
                .border(0.5.dp, Color(0xFFC026D3).copy(alpha = 0.2f), RoundedCornerShape(16.dp))
                .padding(14.dp),
        ) {
            Text(
                text = note,
                color = AppColorSchemes.LocalAppColors.current.textPrimary,
                fontSize = TypeScale.body,
                lineHeight = TypeScale.bodyLineHeight,
            )
        }
    }
}
