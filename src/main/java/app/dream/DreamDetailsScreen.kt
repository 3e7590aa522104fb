/*
 * Builds the dream details screen in two parts. An entry function takes the composer and change
 * mask as its last parameters and calls the composable route directly. The route copies the
 * analysis and subscription flows into local states and starts the dream's session once for each
 * id. It then draws the detail content with a gated analyse callback for each tab, a delete button
 * and a delete confirmation dialog.
 */
package app.dream

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.analysis.ActionDispatcher
import app.analysis.ActionLambda
import app.analysis.SubscriptionGateAction
import app.navigation.NavigationCallbacks
import app.subscription.SubscriptionViewModel
import app.ui.analysis.AnalysisViewModel
import app.ui.analysis.DreamDetailContent
import app.ui.analysis.DreamThemeLambdas
import app.ui.analysis.SessionStartCoroutine
import com.galveren.app.R
import com.galveren.app.core.data.model.AnalysisType
import org.koin.androidx.compose.koinViewModel
import ui.theme.AppColorSchemes

/**
 * The "dream_details/{dreamId}?tab={tab}" route as ComposableRouteBuilder case 1 calls it
 * (lowered: composer and changed last): back, the analysis route for the id, history, the
 * navigation host's access check (ActionDispatcher kind 10: paywall or feedback offer), vision for
 * the id, the vision album; a null view model is taken from the app's Koin. The screen reads back
 * (after a delete) and the access check (where access is refused); the other callbacks are the
 * call form's.
 */
fun dreamDetailsScreen(
    dreamId: String,
    analysisType: AnalysisType,
    onBack: NavigationCallbacks,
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
    // The route is wrapped in a composable lambda so that a null viewModel can be resolved inside
    // the composition, where koinViewModel can run. A null stateHolder turns the upgrade callback
    // into a no-op.
    val content: @Composable () -> Unit = {
        DreamDetailRoute(dreamId, analysisType, onBack, { stateHolder?.invoke() }, subscriptionViewModel, viewModel ?: koinViewModel())
    }
    // Only the lowest bit of changed is passed on; for example, a mask of 7 becomes 1. The cast
    // works because the composable lambda can also be called with a composer and an int mask.
    @Suppress("UNCHECKED_CAST")
    (content as (a0.m_2, Int) -> Unit).invoke(composer, changed and 1)
}

/**
 * DreamDetailContent over the view model's state for [dreamId] (SessionStartCoroutine: the dream,
 * its analyses and preflight answers), the subscription state and the screen's own states. A tab
 * without a stored analysis is analysed through SubscriptionGateAction kind 1, one analysis at a
 * time; what access refuses goes to [onUpgrade]. Delete asks first (DreamThemeLambdas' dialog
 * parts), then runs ActionLambda kind 3 and goes [onBack].
 */
@Composable
private fun DreamDetailRoute(
    dreamId: String,
    analysisType: AnalysisType,
    onBack: NavigationCallbacks,
    onUpgrade: () -> Unit,
    subscriptionViewModel: SubscriptionViewModel,
    viewModel: AnalysisViewModel,
) {
    // Both states start from the flows' current values, so the first frame has data before the
    // collectors below start.
    val uiState = remember { mutableStateOf(viewModel.state.value) }
    val accessState = remember { mutableStateOf(subscriptionViewModel.uiState.value) }
    // Keyed on the view model instance, so collection restarts only when a different instance is
    // passed. DreamDetailContent reads these local copies.
    LaunchedEffect(viewModel) { viewModel.state.collect { uiState.value = it } }
    LaunchedEffect(subscriptionViewModel) { subscriptionViewModel.uiState.collect { accessState.value = it } }
    // Keyed on dreamId: a new id cancels the running session start and starts it again, while
    // recompositions with the same id leave it alone.
    LaunchedEffect(dreamId) { SessionStartCoroutine(viewModel, dreamId)(this) }
    // remember has no key here, so the first tab is kept even if a later recomposition passes a
    // different analysisType.
    val analysisTypeState = remember { mutableStateOf(analysisType) }
    val showAssociation = remember { mutableStateOf(false) }
    val showDeleteDialog = remember { mutableStateOf(false) }
    // A plain list rather than a snapshot state, so changing its contents does not by itself cause
    // a recomposition.
    val associationSteps = remember { ArrayList<Any?>() }
    // The dream is null until it has loaded. While it is null, the delete button and dialog stay
    // hidden and tapping a tab does nothing.
    val dream = uiState.value.dream
    Box(Modifier.fillMaxSize()) {
        DreamDetailContent(
            uiState, viewModel, dream, analysisTypeState, accessState.value.subscriptionInfo.isUnlocked, accessState, dreamId,
            showAssociation, associationSteps, null, rememberCoroutineScope(), rememberScrollState(), onUpgrade,
            { type ->
                if (dream != null && uiState.value.analyzingType == null && uiState.value.analyses.none { it.type == type }) {
                    // The gate runs only when the dream has loaded, no analysis is running and the
                    // tab's type has no stored analysis. For example, while one analysis runs, a
                    // tap on another empty tab is dropped, not queued.
                    SubscriptionGateAction(dream, onUpgrade, subscriptionViewModel, type, viewModel, accessState)()
                }
            },
            LocalContext.current, AppColorSchemes.LocalAppColors.current, subscriptionViewModel,
        )
        // Beside the scroll-to-top button, 96 dp up: above the bottom bar, as the content's
        // bottom padding leaves room for.
        if (dream != null) {
            // Tapping the button only opens the confirmation dialog; the delete itself runs from
            // the dialog's confirm button.
            TextButton(
                onClick = { showDeleteDialog.value = true },
                modifier = Modifier.align(Alignment.BottomStart).padding(start = 16.dp, bottom = 96.dp),
            ) { DreamThemeLambdas.lambda3.invoke(this, currentComposer, 0) }
        }
    }
    // The dialog's title, text and cancel label are the lowered lambdas, called with the composer.
    // The confirm label is read here: the dialog's window brings its own configuration (the
    // device's language, not the app's).
    val deleteLabel = stringResource(R.string.action_delete)
    // The dialog needs both the flag and a loaded dream, so it stops showing if the dream becomes
    // null while the flag is still set.
    if (showDeleteDialog.value && dream != null) {
        // Dismissing the dialog or pressing cancel only clears the flag. Confirm hands the view
        // model, the dream, the back callback and the flag to ActionLambda.
        AlertDialog(
            onDismissRequest = { showDeleteDialog.value = false },
            confirmButton = {
                TextButton(onClick = { ActionLambda(viewModel, dream, onBack, showDeleteDialog)() }) { Text(deleteLabel) }
            },
            dismissButton = {
                TextButton(onClick = { showDeleteDialog.value = false }) { DreamThemeLambdas.lambda5.invoke(this, currentComposer, 0) }
            },
            title = { DreamThemeLambdas.lambda1.invoke(currentComposer, 0) },
            text = { DreamThemeLambdas.lambda2.invoke(currentComposer, 0) },
        )
    }
}
