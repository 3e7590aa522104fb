/*
 * Renders the body of one analysis tab for a dream. Given a type, it looks up that type's analysis
 * and tile config and draws either the full analysis or an empty placeholder with a start button.
 * The class itself is a composable function value, so it can be handed to a content slot that
 * supplies an AnimatedContentScope and the current AnalysisType. Live data comes from stateHolder,
 * whose value is re-read during composition. The vision section parses JSON metadata and bitmap
 * histories stored on the Analysis. Starting an analysis goes through a SubscriptionGateAction
 * built from the dream, the callback, both view models and the shared subscription state.
 */
package app.ui.analysis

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
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.MutableState
import app.subscription.SubscriptionUiState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.analysis.SubscriptionGateAction
import app.dream.data.EmotionalEchoScreen
import app.dream.data.showAtmosphere
import app.dream.data.showCompensationNote
import app.dream.data.showDramaticStructure
import app.dream.data.showEgoAndStructure
import app.dream.data.showEvidencedHypotheses
import app.dream.data.showHypotheses
import app.dream.data.showIntegrationQuestions
import app.dream.data.showMethodologicalConfidence
import app.dream.data.showSymbolAlternatives
import app.subscription.SubscriptionViewModel
import app.subscription.VisionDimensionCards
import app.subscription.VisionHistoryStrip
import app.subscription.decodeBitmap
import app.ui.components.ColumnProgressIndicator
import ui.theme.ColorPalette
import ui.theme.GalverenColors
import app.ui.theme.GalverenFonts
import ui.theme.SpacingTokens
import com.galveren.app.core.data.model.Analysis
import com.galveren.app.core.data.model.AnalysisType
import com.galveren.app.core.data.model.Dream
import kotlinx.coroutines.CoroutineScope
import org.json.JSONArray
import org.json.JSONObject

/**
 * tabs must hold a config for every type this is invoked with. scope is the mutable subscription
 * state that is passed on to the gate action.
 */
class AnalysisTabContent(
    val tabs: List<AnalysisTileConfig>,
    val stateHolder: State<DreamDetailUiState>,
    val palette: GalverenColors,
    val dream: Dream?,
    val onAction: () -> Unit,
    val repository: SubscriptionViewModel,
    val actions: AnalysisViewModel,
    val scope: MutableState<SubscriptionUiState>
) : @Composable (AnimatedContentScope, AnalysisType) -> Unit {

    @Composable
    override fun invoke(
        animatedContentScope: AnimatedContentScope,
        type: AnalysisType
    ) {
        // Reading stateHolder.value here makes this composable recompose whenever the detail state
        // changes.
        val state = stateHolder.value
        // find returns null when no analysis of this type exists yet, which selects the empty tab
        // below. If several analyses share a type, the first one wins.
        val analysis = state.analyses.find { it.type == type }
        // first throws NoSuchElementException if tabs has no entry for this type, so every type
        // that can be shown must be configured.
        val tab = tabs.first { it.type == type }

        if (analysis != null) {
            ShowAnalysisBody(analysis, tab, type)
        } else {
            ShowEmptyTab(tab, type)
        }
    }

    @Composable
    private fun ShowAnalysisBody(analysis: Analysis, tab: AnalysisTileConfig, type: AnalysisType) {
        Column(Modifier, verticalArrangement = Arrangement.spacedBy(14.dp)) {
            // A null or whitespace-only core insight, e.g. "  ", becomes null, so no quote card is
            // drawn.
            val insight = analysis.coreInsight?.takeIf { !it.isBlank() }

            // Only BMA tabs get this extra notice card above the title. Both of its texts come
            // from string resources.
            if (type == AnalysisType.BMA) {
                Box(
                    Modifier.fillMaxWidth()
                        .clip(RoundedCornerShape(12.dp))
                        .background(Color(0xFF01BFFF).copy(alpha = 0.18f), RectangleShape)
                        .padding(16.dp)
                ) {
                    Column(Modifier, verticalArrangement = Arrangement.spacedBy(4.dp)) {
                        Text(
                            "⌚ ${stringResource(2131886199)}",
                            color = Color(0xFF01BFFF),
                            fontSize = 14.sp,
                            fontWeight = FontWeight.ExtraBold
                        )
                        Text(
                            stringResource(2131886198),
                            color = palette.textSecondary,
                            fontSize = 13.sp,
                            lineHeight = 19.sp
                        )
                    }
                }
            }

            Text(
                tab.title,
                Modifier.fillMaxWidth(),
                color = tab.color,
                fontSize = SpacingTokens.titleSize,
                fontWeight = FontWeight.Bold,
                fontFamily = GalverenFonts.display,
                textAlign = TextAlign.Center,
                lineHeight = SpacingTokens.titleLineHeight
            )

            // Bild-Vision Tab V6
            if (type == AnalysisType.VISION) {
                ShowVisionSection(analysis)
            }

            if (insight != null) {
                Box(
                    Modifier.fillMaxWidth()
                        .clip(RoundedCornerShape(12.dp))
                        .background(palette.cardBackground, RectangleShape)
                        .padding(horizontal = 16.dp, vertical = 14.dp)
                ) {
                    Text(
                        "\"$insight\"",
                        color = palette.insightText,
                        fontSize = 15.sp,
                        fontWeight = FontWeight.Bold,
                        fontFamily = GalverenFonts.display,
                        lineHeight = 22.sp
                    )
                }
            }

            Column(Modifier) {
                val userName = stateHolder.value.firstName
                // A blank first name skips both the greeting line and its 12 dp spacer, so the
                // interpretation starts at the top of this inner column.
                if (!userName.isBlank()) {
                    Text(
                        stateHolder.value.firstName + ",",
                        color = palette.divider,
                        fontSize = 19.sp,
                        fontWeight = FontWeight.Bold,
                        fontFamily = GalverenFonts.display,
                        lineHeight = 28.sp
                    )
                    Spacer(Modifier.height(12.dp))
                }

                Text(
                    analysis.interpretation,
                    color = palette.textSecondary,
                    fontSize = 19.sp,
                    fontFamily = GalverenFonts.body,
                    lineHeight = 28.sp
                )
            }

            // These sections run in a fixed order under the column's 14 dp spacing, and each one
            // receives the whole Analysis.
            EmotionalEchoScreen(analysis)
            showAtmosphere(analysis)
            showEgoAndStructure(analysis)
            showDramaticStructure(analysis)
            showSymbolAlternatives(analysis)

            // Evidenced hypotheses take precedence. Plain hypotheses are shown only when the
            // evidenced list is empty, so the two never appear together.
            if (analysis.evidencedHypotheses.isNotEmpty()) {
                showEvidencedHypotheses(analysis)
            } else {
                showHypotheses(analysis)
            }

            showCompensationNote(analysis)
            showIntegrationQuestions(analysis)
            showMethodologicalConfidence(analysis)
        }
    }

    /**
     * Draws the image triptych and the per-dimension history cards for a vision analysis. Each
     * part is skipped when it has nothing to show.
     */
    @Composable
    private fun ShowVisionSection(analysis: Analysis) {
        // Bildpfade, Kohärenz-Score und Harmonie aus den V6-Metadaten
        val visionMetadata = remember(analysis.visionMetadataV6) {
            // runCatching turns malformed JSON into null. A missing coherence object falls back to
            // score 85 and harmony STRONG; for example, {"coherence":{"score":72}} yields 72 and
            // STRONG.
            analysis.visionMetadataV6?.let { json ->
                runCatching {
                    val root = JSONObject(json)
                    val imagePaths = root.optJSONObject("imagePaths")
                    val score = root.optJSONObject("coherence")?.optInt("score", 85) ?: 85
                    val harmony = root.optJSONObject("coherence")?.optString("harmony", "STRONG") ?: "STRONG"
                    Triple(imagePaths, score, harmony)
                }.getOrNull()
            }
        }

        // optString returns an empty string for a missing key, and the blank check drops it before
        // decoding. Keying remember on the raw JSON means the image is re-decoded only when the
        // metadata string changes.
        val leftImage = remember(analysis.visionMetadataV6) {
            visionMetadata?.first?.optString("LEFT")?.takeIf { !it.isBlank() }?.let { decodeBitmap(it) }
        }
        val centerImage = remember(analysis.visionMetadataV6) {
            visionMetadata?.first?.optString("CENTER")?.takeIf { !it.isBlank() }?.let { decodeBitmap(it) }
        }
        val rightImage = remember(analysis.visionMetadataV6) {
            visionMetadata?.first?.optString("RIGHT")?.takeIf { !it.isBlank() }?.let { decodeBitmap(it) }
        }

        // The triptych and its two dividers appear when at least one of the three images was
        // decoded.
        if (leftImage != null || centerImage != null || rightImage != null) {
            HorizontalDivider(Modifier.padding(vertical = 8.dp), color = palette.outline)
            VisionTriptych(
                leftImage,
                centerImage,
                rightImage,
                visionMetadata?.second ?: 85,
                visionMetadata?.third ?: "STRONG"
            )
            HorizontalDivider(Modifier.padding(vertical = 8.dp), color = palette.outline)
        }

        // Each history is decoded to a list and paired with the selected index that
        // visionSelectedIndex holds for its dimension.
        val scene = decodeBitmapHistory(analysis.visionSceneHistory)
        val emotion = decodeBitmapHistory(analysis.visionEmotionHistory)
        val symbol = decodeBitmapHistory(analysis.visionSymbolHistory)
        val sceneIndex = selectedIndexFor(analysis.visionSelectedIndex, "SCENE")
        val emotionIndex = selectedIndexFor(analysis.visionSelectedIndex, "EMOTION")
        val symbolIndex = selectedIndexFor(analysis.visionSelectedIndex, "SYMBOL")

        if (scene.isNotEmpty() || emotion.isNotEmpty() || symbol.isNotEmpty()) {
            // getOrNull gives null for an index outside a history, so a missing or stale selection
            // leaves that card's slot null rather than throwing.
            VisionDimensionCards(
                scene.getOrNull(sceneIndex),
                emotion.getOrNull(emotionIndex),
                symbol.getOrNull(symbolIndex),
                null,
                {}
            )

            // Each strip is shown only when its decoded history is non-empty. It receives the
            // separately parsed string list and the same selected index as its card.
            if (scene.isNotEmpty()) VisionHistoryStrip("ERINNERUNG", parseStringList(analysis.visionSceneHistory), sceneIndex, null, null, Color(0xFF4ECDC4), null)
            if (emotion.isNotEmpty()) VisionHistoryStrip("EMOTION", parseStringList(analysis.visionEmotionHistory), emotionIndex, null, null, Color(0xFFFF6B9D), null)
            if (symbol.isNotEmpty()) VisionHistoryStrip("SYMBOL", parseStringList(analysis.visionSymbolHistory), symbolIndex, null, null, Color(0xFF3184FF), null)
        }
    }

    // null without history, empty list if the JSON cannot be read
    private fun parseStringList(raw: String?): List<String>? =
        try {
            // Example: ["a","b"] gives a two-element list, while a null raw value skips parsing
            // entirely.
            raw?.let { JSONArray(it).let { arr -> List(arr.length()) { i -> arr.getString(i) } } }
        } catch (e: Exception) { emptyList() }

    /**
     * Placeholder for a type without a stored analysis. It shows the title and a message formatted
     * with the tab name, then either a progress indicator or the start button.
     */
    @Composable
    private fun ShowEmptyTab(tab: AnalysisTileConfig, type: AnalysisType) {
        Column(
            Modifier.fillMaxWidth().padding(vertical = 24.dp),
            verticalArrangement = Arrangement.spacedBy(14.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Text(
                tab.title,
                Modifier.fillMaxWidth(),
                color = tab.color,
                fontSize = SpacingTokens.titleSize,
                fontWeight = FontWeight.Bold,
                fontFamily = GalverenFonts.display,
                textAlign = TextAlign.Center,
                lineHeight = SpacingTokens.titleLineHeight
            )
            Text(
                stringResource(2131886786, tab.name),
                color = palette.textSecondary,
                fontSize = 16.sp,
                textAlign = TextAlign.Center
            )

            // Progress is shown only while this very type is being analysed. Otherwise the error,
            // if any, and the button are drawn.
            if (stateHolder.value.analyzingType == type) {
                ColumnProgressIndicator(
                    modifier = Modifier.fillMaxWidth(),
                    text = stringResource(2131886997)
                )
            } else {
                // The error is not tied to a type, so while it is set it appears on every empty
                // tab that is not currently analysing.
                val error = stateHolder.value.error
                if (error != null) {
                    Text(
                        error.asString(),
                        Modifier.fillMaxWidth().padding(bottom = 6.dp),
                        color = MaterialTheme.colorScheme.error,
                        fontSize = SpacingTokens.captionSize,
                        textAlign = TextAlign.Center,
                        lineHeight = SpacingTokens.captionLineHeight
                    )
                }

                // gradient while idle, dimmed and disabled during another analysis
                val buttonModifier = Modifier.clip(RoundedCornerShape(12.dp))
                    .then(
                        if (stateHolder.value.analyzingType == null) Modifier.background(GRADIENT_BRUSH)
                        else Modifier.background(Color(0x1AFFFFFF), RectangleShape)
                    )
                // When another type is being analysed, analyzingType is non-null here, so the
                // button is dimmed and its click is disabled. Only a null analyzingType enables
                // it.
                val enabled = stateHolder.value.analyzingType == null
                // clip comes before the background, so the gradient follows the rounded corners.
                // The click handler is a gate action built from the dream, onAction, both view
                // models, this type and the subscription state.
                Box(
                    buttonModifier
                        .clickable(
                            enabled = enabled,
                            onClick = SubscriptionGateAction(dream, onAction, repository, type, actions, scope)
                        )
                        .padding(horizontal = 20.dp, vertical = 10.dp),
                    contentAlignment = Alignment.Center
                ) {
                    Text(
                        stringResource(2131886222),
                        color = ColorPalette.onAccent,
                        fontSize = SpacingTokens.labelSize,
                        fontWeight = FontWeight.Bold,
                        lineHeight = SpacingTokens.labelLineHeight
                    )
                }
            }
        }
    }
}
