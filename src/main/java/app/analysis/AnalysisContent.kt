package app.analysis

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.galveren.app.core.data.model.Analysis
import com.galveren.app.core.data.model.AnalysisType

import insights.DreamInsightsSection
import sections.ContextSection
import app.dream.data.EmotionalEchoScreen
import sections.EmotionsSection
import sections.EvidencedHypothesesSection
import sections.HypothesesSection
import sections.KeyThemesSection
import sections.PatternsSection
import sections.QuestionsSection
import sections.ReflectionSection
import sections.SourcesSection
import sections.SymbolDetailsSection
import app.subscription.SubscriptionViewModel
import ui.theme.AppColors
import ui.theme.AppFonts
import theme.Palette
import app.ui.analysis.AnalysisTileConfig

import java.util.Locale

class AnalysisContent(
    val typeStyles: List<AnalysisTileConfig>,
    val uiState: MutableState<AnalysisUiState>,
    val colors: AppColors,
    val selectedType: MutableState<AnalysisType>,
    val title: String,
    val onAction: () -> Unit,
    val dreamState: SubscriptionViewModel,
    val navigation: ReadFirstNameContinuation,
    val expandedState: MutableState<Boolean>,
) {

    @Composable
    operator fun invoke(scope: AnimatedContentScope, analysis: Analysis?) {
        when {
            analysis != null -> {
                // When no tile config matches the analysis type, the title falls back to the
                // type's label resource and the text colours fall back to theme colours.
                val tileConfig = typeStyles.firstOrNull { it.type == analysis.type }
                Column(
                    modifier = Modifier.fillMaxWidth(),
                    verticalArrangement = Arrangement.spacedBy(8.dp)
                ) {
                    // Titre
                    Text(
                        tileConfig?.fullTitle ?: stringResource(analysis.type.labelRes),
                        modifier = Modifier.fillMaxWidth(),
                        color = tileConfig?.color ?: colors.textPrimary,
                        fontSize = 18.sp,
                        fontWeight = a1.z_2.r,
                        fontFamily = AppFonts.headingFont,
                        textAlign = h1.k.a()
                    )

                    // Insight côté serveur (si présent)
                    val serverInsight = analysis.coreInsight?.takeIf { it.isNotBlank() }
                    // A blank or null core insight is dropped by takeIf, so no empty quote card is
                    // drawn.
                    if (serverInsight != null) {
                        Box(
                            modifier = Modifier
                                .fillMaxWidth()
                                .clip(RoundedCornerShape(12.dp))
                                .background(colors.cardBackground)
                                .padding(horizontal = 16.dp, vertical = 14.dp),
                            contentAlignment = m0.c_2.e
                        ) {
                            // The insight is wrapped in literal double quotes, for example "calm"
                            // becomes "\"calm\"".
                            Text(
                                "\"$serverInsight\"",
                                color = tileConfig?.color ?: colors.quoteText,
                                fontSize = 16.sp,
                                fontWeight = a1.z_2.q,
                                fontFamily = AppFonts.headingFont,
                                lineHeight = 24.sp
                            )
                        }
                    }

                    // Ligne facultative suivie d'une virgule, puis l'interprétation
                    Column {
                        // The name line and its spacer appear only for a non-blank greeting name,
                        // and the name is followed by a comma.
                        if (uiState.value.greetingName.isNotBlank()) {
                            Text(
                                "${uiState.value.greetingName},",
                                color = colors.textPrimary,
                                fontSize = 19.sp,
                                fontWeight = a1.z_2.q,
                                fontFamily = AppFonts.headingFont,
                                lineHeight = 28.sp
                            )
                            Spacer(Modifier.height(12.dp))
                        }

                        Text(
                            analysis.interpretation,
                            color = colors.textSecondary,
                            fontSize = 19.sp,
                            fontFamily = AppFonts.bodyFont,
                            lineHeight = 28.sp
                        )
                    }

                    // Symboles détectés
                    if (analysis.symbols.isNotEmpty()) {
                        // Section labels are upper-cased with Locale.ROOT so the result does not
                        // depend on the device locale's casing rules.
                        Text(
                            stringResource(2131887097).uppercase(Locale.ROOT),
                            color = colors.textSecondary,
                            fontSize = 11.sp,
                            fontWeight = a1.z_2.q,
                            letterSpacing = 1.sp
                        )
                        // Each symbol is rendered as "symbol: meaning", one Text per entry, in
                        // list order.
                        for (symbol in analysis.symbols) {
                            Text(
                                "${symbol.symbol}: ${symbol.meaning}",
                                color = colors.textPrimary,
                                fontSize = 17.sp,
                                lineHeight = 24.sp
                            )
                        }
                    }

                    // Recommandations
                    if (analysis.recommendations.isNotEmpty()) {
                        Text(
                            stringResource(2131887095).uppercase(Locale.ROOT),
                            color = colors.textSecondary,
                            fontSize = 11.sp,
                            fontWeight = a1.z_2.q,
                            letterSpacing = 1.sp
                        )
                        // The cast to String assumes the helper returns one element of the
                        // recommendations list; only one recommendation is shown, and the list is
                        // known to be non-empty here.
                        val recommendation = oa.o_2.G0(analysis.recommendations) as String
                        Text(
                            recommendation,
                            color = colors.textPrimary,
                            fontSize = 17.sp,
                            lineHeight = 24.sp
                        )
                    }

                    // Sections détaillées
                    EmotionalEchoScreen(analysis)
                    // The detailed sections are called in a fixed order, which sets the order they
                    // appear on screen.
                    KeyThemesSection(analysis)
                    EmotionsSection(analysis)
                    SymbolDetailsSection(analysis)
                    ContextSection(analysis)
                    PatternsSection(analysis)
                    // Evidenced hypotheses replace the plain hypotheses section, so the two never
                    // render together; the plain section shows only when the evidenced list is
                    // empty.
                    if (analysis.evidencedHypotheses.isNotEmpty()) {
                        EvidencedHypothesesSection(analysis)
                    } else {
                        HypothesesSection(analysis)
                    }
                    QuestionsSection(analysis)
                    ReflectionSection(analysis)
                    DreamInsightsSection(analysis)
                    SourcesSection(analysis)

                    // CTA pour l'analyse courte
                    if (analysis.type == AnalysisType.GENERAL_SHORT) {
                        Spacer(Modifier.height(4.dp))
                        Box(
                            modifier = Modifier
                                .fillMaxWidth()
                                .clip(RoundedCornerShape(16.dp))
                                .background(colors.cardBackground)
                                .clickable { onAction() }
                                .padding(16.dp),
                            contentAlignment = m0.c_2.e
                        ) {
                            Column(
                                verticalArrangement = Arrangement.spacedBy(4.dp)
                            ) {
                                // The ARGB colour literal 4281435391 is also the first gradient
                                // stop of the analyze button.
                                Text(
                                    stringResource(2131887682),
                                    color = Color(4281435391L),
                                    fontSize = 14.sp,
                                    fontWeight = a1.z_2.q
                                )
                                Text(
                                    stringResource(2131887681),
                                    color = colors.textSecondary,
                                    fontSize = 12.sp,
                                    lineHeight = 18.sp
                                )
                            }
                        }
                    }
                }
            }
            // While loading or during the association step nothing is drawn, so neither the prompt
            // nor the analyze button appears; this check comes after the non-null analysis branch,
            // so a present analysis is always shown.
            uiState.value.isLoading || uiState.value.showAssociationStep -> return
            else -> {
                // The gradient is built from two fixed ARGB colours, independent of the theme
                // colours.
                val gradient = A4.g_2.n(
                    listOf(
                        Color(4281435391L),
                        Color(4288507903L)
                    )
                )
                Column(
                    modifier = Modifier.fillMaxWidth().padding(top = 8.dp),
                    verticalArrangement = Arrangement.spacedBy(14.dp),
                    horizontalAlignment = m0.c_2.w
                ) {
                    // The prompt formats a string resource with the label of the currently
                    // selected type, so it follows changes to selectedType.
                    Text(
                        stringResource(2131886786, stringResource(selectedType.value.labelRes)),
                        color = colors.textSecondary,
                        fontSize = 16.sp,
                        textAlign = h1.k.a()
                    )
                    Box(
                        modifier = Modifier
                            .clip(RoundedCornerShape(12.dp))
                            .background(gradient)
                            .clickable(
                                onClick = AnalyzeClickHandler(
                                    title,
                                    onAction,
                                    dreamState,
                                    navigation,
                                    expandedState,
                                    selectedType
                                )
                            )
                            .padding(horizontal = 20.dp, vertical = 10.dp),
                        contentAlignment = m0.c_2.n
                    ) {
                        // The button label uses the palette's button text colour, not the theme's
                        // text colours, so it stays readable on the gradient.
                        Text(
                            stringResource(2131886222),
                            color = Palette.buttonText,
                            fontSize = 16.sp,
                            fontWeight = a1.z_2.q
                        )
                    }
                }
            }
        }
    }
}
