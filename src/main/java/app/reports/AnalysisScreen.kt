/*
 * Composes the analysis route. analysisScreen is the lowered entry: it wraps AnalysisScreen in a
 * composable lambda and invokes that lambda with the caller's composer. AnalysisScreen mirrors the
 * analysis and subscription view models' state flows into remembered state and loads a stored
 * analysis whenever dreamId or analysisType changes. It then draws the back button, the preflight
 * dialog, a spinner, any error, and the result. The preflight's confirm launches
 * startAnalysisWithPreflight with the current selectedType, which AnalysisContent also receives.
 * Its dismiss writes _uiState directly, and the collector brings that change back into uiState.
 */
package app.reports

import androidx.compose.animation.AnimatedContent
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewModelScope
import analysis.ui.PreflightContent
import app.analysis.ActionDispatcher
import app.analysis.AnalysisContent
import app.analysis.AnalysisViewModel
import app.analysis.loadExistingAnalysis
import app.analysis.startAnalysisWithPreflight
import app.subscription.SubscriptionViewModel
import com.galveren.app.core.data.model.AnalysisType
import kotlinx.coroutines.launch
import org.koin.androidx.compose.koinViewModel
import org.koin.compose.koinInject
import ui.theme.AppColors
import ui.theme.LocalAppColors
import analysis.ui.AnalysisContent as PreflightFindings

/**
 * The analysis route ("analysis/{dreamId}?type={type}") as ComposableRouteBuilder composes it:
 * [onBack] and [onTrends] lead back and to the trends; [dispatcher] is the navigation host's access
 * check (ActionDispatcher kind 10: paywall or feedback offer), run where the screen is refused;
 * [onOpenVision] opens a dream's vision image. A null view model is taken from the app's Koin.
 */
fun analysisScreen(
    dreamId: String,
    analysisType: AnalysisType,
    onBack: () -> Unit,
    onTrends: () -> Unit,
    dispatcher: ActionDispatcher?,
    onOpenVision: (Any) -> Unit,
    viewModel: AnalysisViewModel?,
    subscriptionViewModel: SubscriptionViewModel?,
    composer: a0.m_2,
    changed: Int,
) {
    // The missing view models are resolved inside the lambda because koinViewModel and koinInject
    // are composable and need a running composition.
    val content: @Composable () -> Unit = {
        AnalysisScreen(dreamId, analysisType, onBack, { dispatcher?.invoke() }, viewModel ?: koinViewModel(),
            subscriptionViewModel ?: koinInject())
    }
    // Only bit 0 of changed reaches the lambda; for example, 6 becomes 0 and 7 becomes 1.
    @Suppress("UNCHECKED_CAST")
    (content as (a0.m_2, Int) -> Unit).invoke(composer, changed and 1)
}

/**
 * The analysis of [dreamId] of [analysisType]: a stored one is loaded (loadExistingAnalysis), else
 * it is requested; the preflight findings and questions, then the result in its sections
 * (app/analysis/AnalysisContent). Without an analysis the analyse button goes through the access
 * gate, and [onRefused] runs when it refuses.
 */
@Composable
fun AnalysisScreen(
    dreamId: String,
    analysisType: AnalysisType,
    onBack: () -> Unit,
    onRefused: () -> Unit,
    viewModel: AnalysisViewModel,
    subscriptionViewModel: SubscriptionViewModel,
) {
    // Each holder starts from the flow's current value, so the first frame has state before the
    // collectors below begin.
    val uiState = remember { mutableStateOf(viewModel.uiState.value) }
    val subState = remember { mutableStateOf(subscriptionViewModel.uiState.value) }
    val selectedType = remember { mutableStateOf(analysisType) }
    // Collecting a StateFlow never completes, so each effect runs until it leaves composition or
    // its key view model changes, which restarts collection.
    LaunchedEffect(viewModel) { viewModel.uiState.collect { uiState.value = it } }
    LaunchedEffect(subscriptionViewModel) { subscriptionViewModel.uiState.collect { subState.value = it } }
    // This is keyed on dreamId and analysisType only, so a change to selectedType does not reload
    // the stored analysis.
    LaunchedEffect(dreamId, analysisType) { viewModel.loadExistingAnalysis(dreamId, analysisType) }
    val colors = LocalAppColors.current
    Column(
        Modifier.fillMaxSize().verticalScroll(rememberScrollState()).padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp),
    ) {
        IconButton(onClick = onBack) { Icon(Icons.AutoMirrored.Filled.ArrowBack, null, tint = colors.textPrimary) }
        val preflight = uiState.value.preflight
        // The dialog needs both the flag and a non-null preflight; the flag alone shows nothing.
        if (uiState.value.showPreflightDialog && preflight != null) {
            // The confirm callback ignores both of its arguments and always uses selectedType,
            // which can differ from analysisType once AnalysisContent has changed it.
            PreflightContent(
                preflight, Color(4281435391L),
                { _, _ -> viewModel.viewModelScope.launch { viewModel.startAnalysisWithPreflight(dreamId, selectedType.value) } },
                { viewModel._uiState.value = viewModel._uiState.value.copy(showPreflightDialog = false) },
            )
        }
        // The spinner is drawn in addition to the rest, so the error and any analysis still show
        // while loading.
        if (uiState.value.isLoading) {
            Box(Modifier.fillMaxWidth(), contentAlignment = Alignment.Center) { CircularProgressIndicator() }
        }
        uiState.value.error?.let { Text(it.asString(), color = colors.textSecondary) }
        // PreflightFindings is analysis.ui's AnalysisContent, drawn whenever an analysis exists,
        // above the animated result sections.
        uiState.value.analysis?.let { PreflightFindings(it) }
        // The transition animates between analysis values, null included; the AnalysisContent
        // built from these arguments is then called with the animated scope and the target value.
        AnimatedContent(targetState = uiState.value.analysis, label = "analysis") { analysis ->
            AnalysisContent(emptyList(), uiState, AppColors, selectedType, dreamId, onRefused,
                subscriptionViewModel, viewModel, subState)(this, analysis)
        }
    }
}
