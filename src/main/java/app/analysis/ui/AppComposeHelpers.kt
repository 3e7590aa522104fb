/*
 * Builds the dream editor screen from two view models. Their state flows are mirrored into Compose
 * state, a permission launcher and two effects react to that state, and the assembled values go to
 * AnalysisScreenContent, which draws the screen. Dictation starts only after the microphone
 * permission is granted. After a save, onNavigate is called only after the free-trial or credit
 * recording call. The preflight dialog is composed alongside the content whenever an association
 * step is pending.
 */
package app.analysis.ui

import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.rememberScrollState
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.AutoAwesome
import androidx.compose.material.icons.filled.Psychology
import androidx.compose.material.icons.filled.SelfImprovement
import androidx.compose.material.icons.filled.Favorite
import androidx.compose.material.icons.filled.MonitorHeart
import androidx.compose.material.icons.outlined.FavoriteBorder
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.viewModelScope
import app.dispatch3.AnalysisScreenContent
import app.dispatch3.AnalysisViewModel
import app.dispatch3.SyteDexAction
import app.dispatch3.StartVoiceInputAction
import app.dispatch3.SyteDexLambda
import app.subscription.SubscriptionViewModel
import com.galveren.app.core.data.model.AnalysisType
import com.galveren.app.core.data.model.ReleaseConfig
import kotlinx.coroutines.launch
import org.koin.androidx.compose.koinViewModel
import preflight.PreflightDialog
import ui.theme.LocalGalverenColors

/**
 * The app's part of the R8-merged ComposeHelpers (app/analysis/ui/ComposeHelpers.kt, left out for
 * its Ktor, Stripe and pager helpers): the dream editor screen (route "dream_editor").
 */
abstract class ComposeHelpers {
    companion object {

        /**
         * The dream editor: the text (typed or dictated), the analysis tiles, the analyse button
         * and the preflight step. A dream saved for analysis goes on through [onNavigate] (its id
         * and the analysed type); a dream saved for VISION opens [onOpen] with its id; a locked
         * tile or a missing entitlement runs [onPaywall].
         */
        @JvmStatic
        @Composable
        fun AnalysisScreen(
            onNavigate: (Any?, Any?) -> Any?,
            onPaywall: () -> Unit,
            onOpen: (Any) -> Unit,
            viewModel: AnalysisViewModel = koinViewModel(),
            subscriptionViewModel: SubscriptionViewModel,
        ) {
            // Both states start from the flows' current values, so the first composition has data
            // before the collectors below run.
            val uiState = remember { mutableStateOf(viewModel.state.value) }
            val subscriptionState = remember { mutableStateOf(subscriptionViewModel.uiState.value) }
            // Keyed by the view model instance, so collection restarts only for a different
            // instance; it is cancelled when the screen leaves composition.
            LaunchedEffect(viewModel) { viewModel.state.collect { uiState.value = it } }
            LaunchedEffect(subscriptionViewModel) { subscriptionViewModel.uiState.collect { subscriptionState.value = it } }
            val status = subscriptionState.value.subscriptionInfo
            // These are held with remember, so they survive recomposition but are reset when the
            // screen leaves composition.
            val permissionDenied = remember { mutableStateOf(false) }
            val selectedType = remember { mutableStateOf(AnalysisType.GENERAL) }
            // The microphone permission (SwitchCallback kind 8): granted starts the dictation,
            // refused shows the notice.
            val permissionLauncher = rememberLauncherForActivityResult(ActivityResultContracts.RequestPermission()) { granted ->
                if (!granted) {
                    permissionDenied.value = true
                } else {
                    // The transcript is cleared and isRecording set first, so the state already
                    // shows recording when StartVoiceInputAction begins.
                    viewModel.state.value = viewModel.state.value.copy(interimTranscript = "", isRecording = true)
                    // The call is launched in viewModelScope, so dictation is tied to the view
                    // model's lifetime rather than to this composition.
                    viewModel.viewModelScope.launch { StartVoiceInputAction(viewModel)() }
                }
            }
            // A dream saved without analysis (the VISION tile) opens its vision image.
            LaunchedEffect(uiState.value.createdDreamId) {
                val created = uiState.value.createdDreamId
                // The effect reruns when createdDreamId changes, but selectedType is read at that
                // moment, so only a dream created while VISION is selected opens.
                if (created != null && selectedType.value == AnalysisType.VISION) onOpen(created)
            }
            // A saved and analysed dream: the free-tier slot or credit it used is recorded (as the
            // analyse gates do), then the screen goes on with its id and type.
            LaunchedEffect(uiState.value.savedDreamId, uiState.value.isSaved) {
                // The effect is keyed on savedDreamId and isSaved but not on savedAnalysisType,
                // which is read only when the effect runs.
                val dreamId = uiState.value.savedDreamId
                val type = uiState.value.savedAnalysisType
                if (uiState.value.isSaved && dreamId != null && type != null) {
                    val info = subscriptionState.value.subscriptionInfo
                    // Unlocked subscribers record nothing and go straight to onNavigate.
                    if (!info.isUnlocked) {
                        // For example, with a limit of 3 and two other ids already on the trial
                        // list, this dream is recorded as free_trial. With three ids, or with this
                        // id already listed, the credit check decides.
                        if (dreamId !in info.freeTrialDreamIds && info.freeTrialDreamIds.size < ReleaseConfig.freeTierDreamLimit) {
                            subscriptionViewModel.recordDreamAccess(dreamId, "free_trial")
                        } else if (!info.isInFreeTier && info.singleAnalysisCredits > 0 && dreamId !in info.unlockedDreamIds) {
                            // A credit is recorded only outside the free tier, with at least one
                            // credit left, and for a dream that is not already unlocked.
                            subscriptionViewModel.recordDreamAccess(dreamId, "credit")
                        }
                    }
                    // Navigation follows whichever branch ran, including when nothing was
                    // recorded.
                    onNavigate(dreamId, type)
                }
            }
            // The four lists here are parallel, with index i of each describing the same tile, so
            // adding or reordering a tile means changing all four in step.
            val analysisOptions = listOf(
                Triple(AnalysisType.GENERAL, stringResource(2131886130), true),
                Triple(AnalysisType.FREUD, stringResource(2131886129), false),
                Triple(AnalysisType.JUNG, stringResource(2131886131), false),
                Triple(AnalysisType.SPIRITUAL, stringResource(2131886132), false),
                Triple(AnalysisType.BMA, stringResource(2131886128), false),
                Triple(AnalysisType.VISION, stringResource(2131886140), false),
            )
            val icons = listOf(
                Icons.Filled.AutoAwesome, Icons.Outlined.FavoriteBorder, Icons.Filled.Psychology,
                Icons.Filled.SelfImprovement, Icons.Filled.MonitorHeart, Icons.Filled.Favorite,
            )
            val colors = listOf(
                Color(4281435391L), Color(4293956603L), Color(4283354564L),
                Color(4286291957L), Color(4278630100L), Color(4288507903L),
            )
            val descriptions = listOf(
                stringResource(2131887666), stringResource(2131887665), stringResource(2131887667),
                stringResource(2131887668), stringResource(2131887664), stringResource(2131887669),
            )
            // Copied into a local so that, after the null check, Kotlin treats it as non-null when
            // it is passed to the dialog.
            val preflight = uiState.value.preflight
            if (uiState.value.showAssociationStep && preflight != null) {
                // When no tile matches the pending type, the dialog takes the first tile's colour.
                val tileIndex = analysisOptions.indexOfFirst { it.first == uiState.value.pendingType }
                // The dialog leaves composition as soon as showAssociationStep turns false or the
                // preflight becomes null.
                PreflightDialog(
                    preflight,
                    colors.getOrNull(tileIndex) ?: Color(4281435391L),
                    SyteDexLambda(viewModel, 0),
                    SyteDexAction(viewModel, 0),
                )
            }
            // The first commit's body (app/dispatch3/AnalysisScreen.kt), a lowered content lambda.
            AnalysisScreenContent(
                rememberScrollState(), LocalGalverenColors.current, uiState, viewModel, permissionLauncher, onPaywall,
                subscriptionState, selectedType, analysisOptions, status.isUnlocked, status.isInFreeTier,
                status.hasAnalysisCredit, descriptions, icons, colors, permissionDenied,
            ).invoke(null, currentComposer, 0)
        }
    }
}
