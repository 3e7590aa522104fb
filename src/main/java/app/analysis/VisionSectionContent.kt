/*
 * Renders one of many small UI fragments from a single untyped Compose State, choosing the
 * fragment by a fixed section index. A caller builds an instance with a state and an index, then
 * calls it inside a composition. invoke switches on the index and reads state.value while
 * composing, so the fragment recomposes when that state changes. Indices 6–13 and 15–21 wrap an
 * InsightCardContent, built from the same state and a shifted index, in an InsightSection; 14
 * picks a stats view, and every other index shows the vision tips panel. Each branch casts
 * state.value to its own type, so an index paired with the wrong state type throws
 * ClassCastException during composition.
 */
package app.analysis

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.auth2.AuthUiState
import app.beta.BetaUiState
import app.soldanex.StatsUiState
import app.insights.InsightCardContent
import app.settings.ProfileUiState
import app.subscription.MapUtils
import app.ui.analysis.InsightsContentComposable
import app.vision.DreamUiComponents
import app.vision.PrefKeyFactory
import app.vision.VisionUiState
import com.galveren.app.R
import com.galveren.app.core.network.dto.VisionImageType
import ui.theme.ColorPalette
import ui.theme.NavigationTheme

/**
 * Content blocks of several screens that read one [state]; [sectionIndex] selects which block is shown.
 */
class VisionSectionContent(
    private val state: State<*>,
    private val sectionIndex: Int
) {
    /**
     * Being an operator, invoke lets an instance be called like a function; the scope parameter is
     * accepted but never read.
     */
    @Composable
    operator fun invoke(scope: Any?) {
        // No branch checks the state type before its cast, so the index alone decides which type
        // state.value must hold.
        when (sectionIndex) {
            0 -> {
                // Index 0 expects a Boolean: true shows an up arrow and false a down arrow, before
                // the legal title.
                val expanded = state.value as Boolean
                Text(
                    text = if (expanded) "▲ " else "▼ ",
                    color = Color(4278304767L),
                    fontSize = 13.sp
                )
                // The title uses the arrow's color and size so the two Texts read as one label.
                Text(
                    text = stringResource(R.string.title_settings_legal),
                    color = Color(4278304767L),
                    fontSize = 13.sp,
                    fontWeight = a1.z_2.q
                )
            }
            // Indices 1 and 2 render the same way; a null error in the AuthUiState falls back to
            // an empty string, so the Text is still composed.
            1, 2 -> {
                val authState = state.value as AuthUiState
                Text(
                    text = authState.error ?: "",
                    color = Color(4293870660L),
                    fontSize = 13.sp
                )
            }
            3 -> {
                // Index 3 expects a Boolean: true shows the save label, false the cancel label.
                val isRecording = state.value as Boolean
                Text(
                    text = if (isRecording) stringResource(R.string.profile_save) else stringResource(R.string.profile_cancel),
                    color = ColorPalette.Primary,
                    fontSize = 14.sp
                )
            }
            4 -> {
                val profileState = state.value as ProfileUiState
                // While isDeletingAccount is true, a 16 dp spinner replaces the delete label; the
                // label comes back once the flag clears.
                if (profileState.isDeletingAccount) {
                    CircularProgressIndicator(
                        modifier = Modifier.size(16.dp),
                        color = Color(4293870660L),
                        strokeWidth = 2.dp
                    )
                } else {
                    Text(
                        text = stringResource(R.string.settings_delete_account),
                        color = Color(4293870660L),
                        fontWeight = a1.z_2.r
                    )
                }
            }
            5 -> {
                val betaState = state.value as BetaUiState
                // This is the same spinner-or-label pattern as index 4, driven by
                // BetaUiState.isLoading, with a 20 dp spinner.
                if (betaState.isLoading) {
                    CircularProgressIndicator(
                        modifier = Modifier.size(20.dp),
                        color = ColorPalette.OnPrimary,
                        strokeWidth = 2.dp
                    )
                } else {
                    Text(
                        text = stringResource(R.string.beta_panel_set_password),
                        color = ColorPalette.OnPrimary,
                        fontSize = 16.sp,
                        fontWeight = a1.z_2.q,
                        fontFamily = NavigationTheme.fontFamily
                    )
                }
            }
            6 -> {
                // From 6 to 13 the card index is sectionIndex minus 2 (6 → 4, 9 → 7, 13 → 11). The
                // card gets the same state object and casts it for itself, and it is called with
                // currentComposer passed explicitly.
                InsightsContentComposable.InsightSection(
                    stringResource(R.string.insight_symbol_loops),
                    stringResource(R.string.insight_symbol_loops_desc)
                ) { InsightCardContent(state, 4)(currentComposer, 0) }
            }
            7 -> {
                InsightsContentComposable.InsightSection(
                    stringResource(R.string.insight_emotion_families),
                    stringResource(R.string.insight_emotion_families_desc)
                ) { InsightCardContent(state, 5)(currentComposer, 0) }
            }
            8 -> {
                InsightsContentComposable.InsightSection(
                    stringResource(R.string.insight_creative_mode),
                    stringResource(R.string.insight_creative_mode_desc)
                ) { InsightCardContent(state, 6)(currentComposer, 0) }
            }
            9 -> {
                InsightsContentComposable.InsightSection(
                    stringResource(R.string.insight_processing_load),
                    stringResource(R.string.insight_processing_load_desc)
                ) { InsightCardContent(state, 7)(currentComposer, 0) }
            }
            10 -> {
                InsightsContentComposable.InsightSection(
                    stringResource(R.string.insight_lucidity_trend),
                    stringResource(R.string.insight_lucidity_trend_desc)
                ) { InsightCardContent(state, 8)(currentComposer, 0) }
            }
            11 -> {
                InsightsContentComposable.InsightSection(
                    stringResource(R.string.insight_morphology),
                    stringResource(R.string.insight_morphology_desc)
                ) { InsightCardContent(state, 9)(currentComposer, 0) }
            }
            12 -> {
                InsightsContentComposable.InsightSection(
                    stringResource(R.string.insight_clusters),
                    stringResource(R.string.insight_clusters_desc)
                ) { InsightCardContent(state, 10)(currentComposer, 0) }
            }
            13 -> {
                InsightsContentComposable.InsightSection(
                    stringResource(R.string.insight_anomalies),
                    stringResource(R.string.insight_anomalies_desc)
                ) { InsightCardContent(state, 11)(currentComposer, 0) }
            }
            14 -> {
                // Index 14 checks loading first. A totalDreams of 0 during loading still shows the
                // loader, and the empty state appears only once loading is false.
                val statsState = state.value as StatsUiState
                if (statsState.isLoading) {
                    InsightsContentComposable.StatsLoading()
                } else if (statsState.totalDreams == 0) {
                    MapUtils.EmptyState(
                        icon = "📊",
                        title = stringResource(R.string.stats_empty),
                        subtitle = stringResource(R.string.stats_empty_subtitle)
                    )
                } else {
                    // This casts state.value a second time instead of reusing statsState; both
                    // read the same value in this composition.
                    InsightsContentComposable.StatsOverview(state.value as StatsUiState)
                }
            }
            // From 15 on, the card index is sectionIndex minus 3 (15 → 12, 21 → 18) because index
            // 14 is taken by the stats view.
            15 -> {
                InsightsContentComposable.InsightSection(
                    stringResource(R.string.insight_day_of_week),
                    stringResource(R.string.insight_day_of_week_desc)
                ) { InsightCardContent(state, 12)(currentComposer, 0) }
            }
            16 -> {
                InsightsContentComposable.InsightSection(
                    stringResource(R.string.insight_temporal_patterns),
                    stringResource(R.string.insight_temporal_patterns_desc)
                ) { InsightCardContent(state, 13)(currentComposer, 0) }
            }
            17 -> {
                InsightsContentComposable.InsightSection(
                    stringResource(R.string.insight_correlations),
                    stringResource(R.string.insight_correlations_desc)
                ) { InsightCardContent(state, 14)(currentComposer, 0) }
            }
            18 -> {
                InsightsContentComposable.InsightSection(
                    stringResource(R.string.insight_dominant_themes),
                    stringResource(R.string.insight_dominant_themes_desc)
                ) { InsightCardContent(state, 15)(currentComposer, 0) }
            }
            19 -> {
                InsightsContentComposable.InsightSection(
                    stringResource(R.string.insight_protagonists),
                    stringResource(R.string.insight_protagonists_desc)
                ) { InsightCardContent(state, 16)(currentComposer, 0) }
            }
            20 -> {
                // Index 20 takes its title from emotion_desc and its description from
                // emotion_time_desc.
                InsightsContentComposable.InsightSection(
                    stringResource(R.string.emotion_desc),
                    stringResource(R.string.emotion_time_desc)
                ) { InsightCardContent(state, 17)(currentComposer, 0) }
            }
            21 -> {
                InsightsContentComposable.InsightSection(
                    stringResource(R.string.emotion_daily_trends),
                    stringResource(R.string.emotion_daily_desc)
                ) { InsightCardContent(state, 18)(currentComposer, 0) }
            }
            else -> {
                // Any index not listed above, including negative ones and any above 21, lands here
                // and expects a VisionUiState. clip comes before background, so the gradient is
                // cut to the 16 dp corners. padding comes after background, so the gradient also
                // fills the padded area and only the content is inset.
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .clip(RoundedCornerShape(16.dp))
                        .background(
                            Brush.radialGradient(
                                listOf(
                                    Color(4281435391L).copy(alpha = 0.15f),
                                    Color(4288507903L).copy(alpha = 0.08f),
                                    Color.Transparent
                                )
                            )
                        )
                        .padding(horizontal = 16.dp, vertical = 24.dp),
                    contentAlignment = Alignment.Center
                ) {
                    // The cast happens inside the Box content lambda, so a wrong state type fails
                    // only after the Box has begun composing.
                    val selectedType = (state.value as VisionUiState).selectedImageType
                    // SCENE, EMOTION and SYMBOL each map to their own three tips. Any other value
                    // falls back to the scene tips, so the list always holds exactly three
                    // entries.
                    val tips = when (selectedType) {
                        VisionImageType.SCENE -> listOf(
                            stringResource(R.string.vision_tip_scene_1),
                            stringResource(R.string.vision_tip_scene_2),
                            stringResource(R.string.vision_tip_scene_3)
                        )
                        VisionImageType.EMOTION -> listOf(
                            stringResource(R.string.vision_tip_emotion_1),
                            stringResource(R.string.vision_tip_emotion_2),
                            stringResource(R.string.vision_tip_emotion_3)
                        )
                        VisionImageType.SYMBOL -> listOf(
                            stringResource(R.string.vision_tip_symbol_1),
                            stringResource(R.string.vision_tip_symbol_2),
                            stringResource(R.string.vision_tip_symbol_3)
                        )
                        else -> listOf(
                            stringResource(R.string.vision_tip_scene_1),
                            stringResource(R.string.vision_tip_scene_2),
                            stringResource(R.string.vision_tip_scene_3)
                        )
                    }
                    // rememberCyclingItem takes the tip list and returns a State. Its value is
                    // read inside the Column below, so the tip shown follows that State and
                    // recomposes when it changes.
                    val currentTip = PrefKeyFactory.rememberCyclingItem(tips)
                    Column(
                        verticalArrangement = Arrangement.spacedBy(12.dp),
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        // The current tip sits above two fixed lines, spaced 12 dp apart and
                        // centred horizontally.
                        DreamUiComponents.TipText(currentTip.value)
                        // This line and the next refer to string resources by raw integer ID
                        // rather than by R.string name, so each ID must match the generated R
                        // values of the same build.
                        Text(
                            text = stringResource(2131887712),
                            color = Color(4278304767L),
                            fontSize = 15.sp,
                            fontWeight = a1.z_2.q,
                            fontFamily = NavigationTheme.fontFamily
                        )
                        // The secondary line uses TextPrimary at 60 % alpha and 12 sp, beneath the
                        // 15 sp heading above it.
                        Text(
                            text = stringResource(2131887713),
                            color = ColorPalette.TextPrimary.copy(alpha = 0.6f),
                            fontSize = 12.sp,
                            fontFamily = NavigationTheme.fontFamily
                        )
                    }
                }
            }
        }
    }
}
