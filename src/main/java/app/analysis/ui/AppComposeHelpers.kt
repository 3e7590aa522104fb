package app.analysis.ui

import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.AutoAwesome
import androidx.compose.material.icons.filled.Mic
import androidx.compose.material.icons.filled.Psychology
import androidx.compose.material.icons.filled.SelfImprovement
import androidx.compose.material.icons.filled.Favorite
import androidx.compose.material.icons.filled.MonitorHeart
import androidx.compose.material.icons.outlined.FavoriteBorder
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.viewModelScope
import app.analysis.ActionDispatcher
import app.dispatch3.AnalysisTypeClickHandler
import app.dispatch3.AnalysisViewModel
import app.dispatch3.RetryPreflightAction
import app.dispatch3.StartVoiceInputAction
import app.dispatch3.SyteDexLambda
import app.dispatch3.SyteDexUiState
import app.dispatch3.TextInputHandler
import app.editor.AnalysisAction
import app.subscription.SubscriptionUiState
import app.subscription.SubscriptionViewModel
import com.galveren.app.R
import com.galveren.app.core.data.model.AnalysisType
import com.galveren.app.core.data.model.ReleaseConfig
import com.galveren.app.core.data.model.ReleaseMode
import kotlinx.coroutines.launch
import org.koin.androidx.compose.koinViewModel
import preflight.PreflightDialog
import ui.theme.LocalAppColors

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
            val uiState = remember { mutableStateOf(viewModel.state.value) }
            val subscriptionState = remember { mutableStateOf(subscriptionViewModel.uiState.value) }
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
                    viewModel.state.value = viewModel.state.value.copy(interimTranscript = "", isRecording = true)
                    viewModel.viewModelScope.launch { StartVoiceInputAction(viewModel)() }
                }
            }
            // A dream saved without analysis (the VISION tile) opens its vision image.
            LaunchedEffect(uiState.value.createdDreamId) {
                val created = uiState.value.createdDreamId
                if (created != null && selectedType.value == AnalysisType.VISION) onOpen(created)
            }
            // A saved and analysed dream: the free-tier slot or credit it used is recorded (as the
            // analyse gates do), then the screen goes on with its id and type.
            LaunchedEffect(uiState.value.savedDreamId, uiState.value.isSaved) {
                val dreamId = uiState.value.savedDreamId
                val type = uiState.value.savedAnalysisType
                if (uiState.value.isSaved && dreamId != null && type != null) {
                    val info = subscriptionState.value.subscriptionInfo
                    if (!info.isUnlocked) {
                        if (dreamId !in info.freeTrialDreamIds && info.freeTrialDreamIds.size < ReleaseConfig.freeTierDreamLimit) {
                            subscriptionViewModel.recordDreamAccess(dreamId, "free_trial")
                        } else if (!info.isInFreeTier && info.singleAnalysisCredits > 0 && dreamId !in info.unlockedDreamIds) {
                            subscriptionViewModel.recordDreamAccess(dreamId, "credit")
                        }
                    }
                    onNavigate(dreamId, type)
                }
            }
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
            val preflight = uiState.value.preflight
            if (uiState.value.showAssociationStep && preflight != null) {
                // When no tile matches the pending type, the dialog takes the first tile's colour.
                val tileIndex = analysisOptions.indexOfFirst { it.first == uiState.value.pendingType }
                PreflightDialog(
                    preflight,
                    colors.getOrNull(tileIndex) ?: Color(4281435391L),
                    SyteDexLambda(viewModel, 0),
                    { viewModel.viewModelScope.launch { RetryPreflightAction(viewModel)() } },
                )
            }
            EditorContent(
                uiState, viewModel, permissionLauncher, onPaywall, subscriptionState, selectedType, analysisOptions,
                status.isUnlocked, status.isInFreeTier, status.hasAnalysisCredit, descriptions, icons, colors, permissionDenied,
            )
        }

        /**
         * The editor's body (as AnalysisScreenContent in app/dispatch3/AnalysisScreen.kt lays it
         * out): header, text field with counter, voice and analyse buttons (or the loading
         * indicator), the tiles two per row, the permission notice and the error dialog.
         */
        @Composable
        private fun EditorContent(
            uiState: MutableState<SyteDexUiState>,
            viewModel: AnalysisViewModel,
            permissionLauncher: ActivityResultLauncher<String>,
            onPaywall: () -> Unit,
            subscriptionState: MutableState<SubscriptionUiState>,
            selectedType: MutableState<AnalysisType>,
            analysisOptions: List<Triple<AnalysisType, String, Boolean>>,
            isPremium: Boolean,
            isTrial: Boolean,
            isLifetime: Boolean,
            typeDescriptions: List<String>,
            typeIcons: List<ImageVector>,
            typeColors: List<Color>,
            showNotice: MutableState<Boolean>,
        ) {
            val colors = LocalAppColors.current
            Column(
                Modifier.fillMaxSize().verticalScroll(rememberScrollState()).padding(start = 16.dp, end = 16.dp, top = 16.dp, bottom = 118.dp),
                verticalArrangement = Arrangement.spacedBy(13.dp),
            ) {
                Text(stringResource(2131887074), color = colors.textPrimary, fontSize = 24.sp, fontWeight = FontWeight.Bold)
                Text(stringResource(2131887073), color = colors.textSecondary, fontSize = 14.sp)
                Column(Modifier.fillMaxWidth().clip(RoundedCornerShape(16.dp)).background(colors.cardBackground)) {
                    OutlinedTextField(
                        value = uiState.value.content,
                        onValueChange = { text: String -> TextInputHandler(viewModel, 0)(text) },
                        modifier = Modifier.fillMaxWidth(),
                        placeholder = { Text(stringResource(R.string.editor_placeholder)) },
                        minLines = 6,
                        maxLines = 8,
                        shape = RoundedCornerShape(16.dp),
                    )
                    // The counter counts the untrimmed text and does not cut it.
                    Text("${uiState.value.content.length} / 2000", Modifier.align(Alignment.End).padding(4.dp, 4.dp, 16.dp, 4.dp),
                        color = colors.textSecondary.copy(alpha = 0.5f), fontSize = 12.sp)
                }
                if (uiState.value.isLoading) {
                    Box(Modifier.fillMaxWidth(), contentAlignment = Alignment.Center) { CircularProgressIndicator() }
                } else {
                    Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.spacedBy(12.dp), verticalAlignment = Alignment.CenterVertically) {
                        val micBackground = Color(if (uiState.value.isRecording) 4279673674L else 4292617766L)
                        Box(
                            Modifier.weight(1f).height(52.dp).clip(RoundedCornerShape(20.dp)).background(micBackground)
                                .clickable(onClick = { ActionDispatcher(viewModel, permissionLauncher, uiState, 2).invoke() }),
                            contentAlignment = Alignment.Center,
                        ) {
                            val micLabel = stringResource(if (uiState.value.isRecording) 2131886679 else 2131886678)
                            Icon(Icons.Filled.Mic, micLabel, Modifier.size(22.dp), tint = Color.White)
                        }
                        // Enabled only when the trimmed text has at least 10 characters; dimmed otherwise.
                        val canAnalyze = uiState.value.content.trim().length >= 10
                        Box(
                            Modifier.weight(1f).height(52.dp).clip(RoundedCornerShape(20.dp))
                                .background(if (canAnalyze) Color(4281435391L) else Color(4281435391L).copy(alpha = 0.4f))
                                .clickable(enabled = canAnalyze, onClick = AnalysisAction(onPaywall, viewModel, subscriptionState, selectedType, 2)),
                            contentAlignment = Alignment.Center,
                        ) {
                            Text(stringResource(2131886219), color = Color.White, fontSize = 16.sp, fontWeight = FontWeight.Medium)
                        }
                    }
                }
                Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
                    analysisOptions.chunked(2).forEachIndexed { rowIndex, row ->
                        Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.spacedBy(10.dp)) {
                            row.forEachIndexed { columnIndex, (type, label, showBadge) ->
                                val optionIndex = rowIndex * 2 + columnIndex
                                val isBeta = ReleaseConfig.mode == ReleaseMode.BETA_TESTER
                                val betaUnlocked = isBeta && !subscriptionState.value.betaTrialExpired
                                val defaultUnlocked = ReleaseConfig.mode == ReleaseMode.DEFAULT && subscriptionState.value.subscriptionInfo.isUnlocked
                                // Any one of these flags unlocks a type.
                                val unlocked = isBeta || isPremium || isTrial || isLifetime || betaUnlocked || defaultUnlocked
                                TypeTile(
                                    label, typeDescriptions[optionIndex], typeIcons[optionIndex], typeColors[optionIndex], showBadge,
                                    selectedType.value == type, AnalysisTypeClickHandler(unlocked, type, onPaywall, selectedType),
                                    Modifier.weight(1f),
                                )
                            }
                        }
                    }
                }
                if (showNotice.value) {
                    Text(stringResource(2131886371), color = Color(4281435391L))
                }
                val error = uiState.value.error
                // The dialog stays up for as long as error is non-null; OK clears it.
                if (error != null) {
                    AlertDialog(
                        onDismissRequest = {},
                        title = { Text(stringResource(2131886377)) },
                        text = { Text(error.asString()) },
                        confirmButton = {
                            TextButton(onClick = { viewModel.state.value = viewModel.state.value.copy(error = null) }) {
                                Text(stringResource(2131886117))
                            }
                        },
                    )
                }
            }
        }

        @Composable
        private fun TypeTile(
            label: String, description: String, icon: ImageVector, accent: Color, showBadge: Boolean,
            isSelected: Boolean, onClick: () -> Unit, modifier: Modifier,
        ) {
            val colors = LocalAppColors.current
            Column(
                modifier.clip(RoundedCornerShape(14.dp))
                    .background(if (isSelected) accent.copy(alpha = 0.25f) else colors.cardBackground)
                    .clickable(onClick = onClick).padding(12.dp),
                verticalArrangement = Arrangement.spacedBy(4.dp),
            ) {
                Row(verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.spacedBy(6.dp)) {
                    Icon(icon, null, Modifier.size(20.dp), tint = accent)
                    Text(label, color = colors.textPrimary, fontSize = 14.sp, fontWeight = FontWeight.Bold)
                    if (showBadge) Text("★", color = accent, fontSize = 12.sp)
                }
                Text(description, color = colors.textSecondary, fontSize = 11.sp, maxLines = 2)
            }
        }
    }
}
