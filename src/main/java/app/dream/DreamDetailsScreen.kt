package app.dream

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.analysis.ActionDispatcher
import app.dream.data.AnalysisTypeSelectorRow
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
import app.ui.analysis.AnalysisViewModel
import app.ui.analysis.DeleteDreamJob
import app.ui.analysis.DreamActionButtons
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.platform.LocalContext
import com.galveren.app.R
import com.galveren.app.core.data.model.Analysis
import com.galveren.app.core.data.model.AnalysisType
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import org.koin.androidx.compose.koinViewModel
import ui.theme.AppColorSchemes

/**
 * The "dream_details/{dreamId}?tab={tab}" route as ComposableRouteBuilder case 1 calls it
 * (lowered: composer and changed last): back, the analysis route for the id, history, the
 * dispatcher (handed on, not read here), vision for the id, the vision album; a null view model
 * is taken from the app's Koin.
 */
fun dreamDetailsScreen(
    dreamId: String,
    analysisType: AnalysisType,
    onBack: () -> Unit,
    onAnalysis: (Any) -> Unit,
    onHistory: () -> Unit,
    stateHolder: ActionDispatcher?,
    onVision: (Any) -> Unit,
    onVisionAlbum: () -> Unit,
    viewModel: AnalysisViewModel?,
    subscriptionViewModel: SubscriptionViewModel,
    composer: a0.m_2,
    changed: Int,
) {
    val content: @Composable () -> Unit = {
        DreamDetailsScreen(dreamId, analysisType, onBack, onAnalysis, onHistory, subscriptionViewModel, viewModel ?: koinViewModel())
    }
    @Suppress("UNCHECKED_CAST")
    (content as (a0.m_2, Int) -> Unit).invoke(composer, changed and 1)
}

/**
 * The dream's text, one tab per analysis type (AnalysisTypeSelectorRow) with the sections of that
 * type's analysis, export (PDF, text) and delete. A tab without an analysis offers to start one: only with access to
 * this dream (hasAccessForDream), else the paywall's route is left to the analysis screen's gate.
 */
@Composable
fun DreamDetailsScreen(
    dreamId: String,
    analysisType: AnalysisType,
    onBack: () -> Unit,
    onAnalysis: (Any) -> Unit,
    onHistory: () -> Unit,
    subscriptionViewModel: SubscriptionViewModel,
    viewModel: AnalysisViewModel,
) {
    val colors = AppColorSchemes.LocalAppColors.current
    val dream by remember(dreamId) { viewModel.dreamRepository.getDreamById(dreamId) }.collectAsState(null)
    val analyses by remember(dreamId) { viewModel.analysisRepository.getAnalysesForDream(dreamId) }.collectAsState(emptyList())
    val subscription by subscriptionViewModel.uiState.collectAsState()
    var selectedType by remember { mutableStateOf(analysisType) }

    Column(
        Modifier.fillMaxSize().verticalScroll(rememberScrollState()).padding(20.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp),
    ) {
        TextButton(onClick = onBack) { Text("←  " + stringResource(R.string.dream_detail_back)) }
        val current = dream
        if (current == null) {
            Text(stringResource(R.string.dream_detail_not_found), color = colors.textSecondary)
            return@Column
        }
        Text(current.title, color = colors.textPrimary, fontSize = 22.sp, fontWeight = FontWeight.Bold)
        Text(current.content, color = colors.textSecondary, fontSize = 16.sp)
        AnalysisTypeSelectorRow(
            selectedType = selectedType,
            onSelectType = { selectedType = it },
            analysisExistsForType = { type -> analyses.any { it.type == type } },
        )
        val analysis = analyses.find { it.type == selectedType }
        if (analysis != null) {
            AnalysisSections(analysis)
        } else {
            Text(stringResource(R.string.dream_detail_no_analysis, selectedType.name), color = colors.textSecondary)
            if (subscription.subscriptionInfo.hasAccessForDream(dreamId)) {
                Button(onClick = { onAnalysis(dreamId) }) { Text(stringResource(R.string.dream_detail_analyze)) }
            }
        }
        // Export as PDF or text, enabled as DreamDetailContent enables its action buttons; without
        // access the analysis route's gate leads to the paywall.
        DreamActionButtons(
            hasAccess = subscription.subscriptionInfo.isUnlocked || subscription.subscriptionInfo.hasAccessForDream(dreamId),
            buttonHeight = 48.dp,
            dream = current,
            analyses = analyses,
            context = LocalContext.current,
            scope = rememberCoroutineScope(),
            onUpgradeClick = { onAnalysis(dreamId) },
        )
        Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.spacedBy(12.dp)) {
            OutlinedButton(modifier = Modifier.testTag("dream_delete"), onClick = {
                // The delete runs in the view model's scope, so leaving for history does not cancel it.
                viewModel.viewModelScope.launch { DeleteDreamJob(viewModel, dreamId)() }
                onHistory()
            }) { Text(stringResource(R.string.action_delete)) }
        }
    }
}

/** One analysis: its interpretation, then the sections in AnalysisTabContent's order. */
@Composable
private fun AnalysisSections(analysis: Analysis) {
    Text(analysis.interpretation, color = AppColorSchemes.LocalAppColors.current.textSecondary, fontSize = 17.sp)
    EmotionalEchoScreen(analysis)
    showAtmosphere(analysis)
    showEgoAndStructure(analysis)
    showDramaticStructure(analysis)
    showSymbolAlternatives(analysis)
    if (analysis.evidencedHypotheses.isNotEmpty()) showEvidencedHypotheses(analysis) else showHypotheses(analysis)
    showCompensationNote(analysis)
    showIntegrationQuestions(analysis)
    showMethodologicalConfidence(analysis)
}
