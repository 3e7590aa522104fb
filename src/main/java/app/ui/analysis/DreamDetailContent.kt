/*
 * Renders the detail screen for one dream: a header with a share menu, then a loading spinner, an
 * error text, or the analysis tabs with the dream text and action buttons. All screen state
 * arrives as caller-owned MutableState holders. This composable reads uiState and accessState, and
 * writes analysisTypeState and showAssociationState back. Real work goes through callbacks and the
 * view model: onAnalyze, onUpgradeClick, shareDreamAnalyses and viewModel.startAssociation. The
 * association flow takes two steps: the button only raises showAssociationState, and the
 * confirmation dialog at the end starts the association.
 */
package app.ui.analysis

import android.content.Context
import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.togetherWith
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.MoreVert
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.galveren.app.R
import com.galveren.app.core.data.model.AnalysisType
import com.galveren.app.core.data.model.Dream
import ui.theme.GalverenColors
import app.navigation.NavigationCallbacks
import app.dream.data.SectionHeader
import app.ui.components.ScrollToTopButton
import app.subscription.SubscriptionUiState
import app.subscription.SubscriptionViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * The dream parameter, not uiState.value.dream, decides the not-found branch, the menu and the
 * dialog. isPremium is only consulted for the action buttons, while tab selection checks
 * subscriptionInfo alone.
 */
@Composable
fun DreamDetailContent(
    uiState: MutableState<DreamDetailUiState>,
    viewModel: AnalysisViewModel,
    dream: Dream?,
    analysisTypeState: MutableState<AnalysisType>,
    isPremium: Boolean,
    accessState: MutableState<SubscriptionUiState>,
    dreamId: String,
    showAssociationState: MutableState<Boolean>,
    associationSteps: ArrayList<Any?>,
    associationActions: NavigationCallbacks?,
    scope: CoroutineScope,
    scrollState: ScrollState,
    onUpgradeClick: () -> Unit,
    onAnalyze: (AnalysisType) -> Unit,
    context: Context,
    colors: GalverenColors,
    subscriptionViewModel: SubscriptionViewModel,
) {
    // The outer Box lets ScrollToTopButton sit over the scrolling column instead of scrolling with
    // it.
    Box(modifier = Modifier.fillMaxSize()) {
        // The padding comes after verticalScroll, so it sits inside the scrolled content. The
        // 118dp bottom padding lets the last items scroll clear of the scroll-to-top button, which
        // floats 96dp above the bottom.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .verticalScroll(scrollState)
                .padding(horizontal = 20.dp)
                .statusBarsPadding()
                .navigationBarsPadding()
                .padding(top = 24.dp, bottom = 118.dp),
            verticalArrangement = Arrangement.spacedBy(16.dp),
        ) {
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // weight(1f) gives the header all width left after the menu icon, so long titles
                // wrap instead of pushing the icon off screen.
                SectionHeader(
                    title = stringResource(R.string.dream_detail_title),
                    subtitle = stringResource(R.string.dream_detail_subtitle),
                    modifier = Modifier.weight(1f),
                )

                // Overflow menu is only offered once there is something to act on
                if (dream != null && uiState.value.analyses.isNotEmpty()) {
                    // This remember sits inside the conditional, so the menu's open flag is
                    // dropped and reset to closed whenever the dream or analyses disappear.
                    val showMenu = remember { mutableStateOf(false) }
                    Box {
                        IconButton(onClick = { showMenu.value = true }) {
                            Icon(
                                imageVector = Icons.Default.MoreVert,
                                contentDescription = null,
                                tint = colors.textSecondary,
                            )
                        }
                        // The DropdownMenu shares the inner Box with the icon so it anchors to the
                        // icon's position.
                        DropdownMenu(
                            expanded = showMenu.value,
                            onDismissRequest = { showMenu.value = false },
                        ) {
                            DropdownMenuItem(
                                text = { Text(stringResource(R.string.dream_detail_share)) },
                                onClick = {
                                    showMenu.value = false
                                    scope.launch {
                                        // The menu closes before the launch. The analyses are read
                                        // from uiState at click time, not captured at composition.
                                        // dream is smart-cast non-null by the enclosing check.
                                        shareDreamAnalyses(context, dream, uiState.value.analyses)
                                    }
                                },
                            )
                        }
                    }
                }
            }

            when {
                // Loading is checked first, and DreamDetailUiState defaults isLoading to true, so
                // the spinner shows before any dream is known.
                uiState.value.isLoading -> {
                    val loadingMessages = listOf(
                        stringResource(R.string.analysis_loading_message_1),
                        stringResource(R.string.analysis_loading_message_2),
                        stringResource(R.string.analysis_loading_message_3),
                        stringResource(R.string.analysis_loading_message_4),
                        stringResource(R.string.analysis_loading_message_5),
                    )
                    // The five strings are resolved on each composition and handed to
                    // rememberRotatingMessage. Its delegated value is the message currently shown.
                    val loadingMessage by rememberRotatingMessage(loadingMessages)
                    Box(modifier = Modifier.fillMaxWidth().height(200.dp), contentAlignment = Alignment.Center) {
                        LoadingIndicator(message = loadingMessage)
                    }
                }
                // This branch is reached only when loading has finished. It shows the state's
                // error if one is set and the generic not-found string otherwise.
                dream == null -> {
                    Box(modifier = Modifier.fillMaxWidth().height(200.dp), contentAlignment = Alignment.Center) {
                        Text(
                            text = uiState.value.error?.asString() ?: stringResource(R.string.dream_detail_not_found),
                            color = MaterialTheme.colorScheme.error,
                            textAlign = TextAlign.Center,
                        )
                    }
                }
                else -> {
                    // This is a delegated var over the caller's state, so assigning selectedType
                    // writes analysisTypeState and recomposes the tabs.
                    var selectedType by analysisTypeState
                    // The tab is switched before the access check. A user without per-dream access
                    // still sees the selected tab's content, and is then sent to onUpgradeClick
                    // instead of onAnalyze.
                    AnalysisTypeSelector(
                        selectedType = selectedType,
                        onTypeSelected = { type ->
                            selectedType = type
                            if (accessState.value.subscriptionInfo.hasAccessForDream(dreamId)) {
                                onAnalyze(type)
                            } else {
                                onUpgradeClick()
                            }
                        },
                        isAnalyzing = { type -> uiState.value.analyzingType == type },
                    )

                    // Sections are built once per composition outside AnimatedContent, so outgoing
                    // and incoming tab content get the same list.
                    val sections = analysisSections()
                    // Keyed on selectedType. Changing the type crossfades, and during the fade
                    // both the old and new type's content are composed.
                    AnimatedContent(
                        targetState = selectedType,
                        transitionSpec = { fadeIn() togetherWith fadeOut() },
                        label = "tab_content",
                    ) { type ->
                        AnalysisTabContent(
                            type = type,
                            sections = sections,
                            uiState = uiState.value,
                            colors = colors,
                            dream = dream,
                            onUpgradeClick = onUpgradeClick,
                            subscriptionViewModel = subscriptionViewModel,
                            viewModel = viewModel,
                            subscriptionInfo = accessState.value.subscriptionInfo,
                        )
                    }

                    DreamCard {
                        DreamTextSection(
                            dream = dream,
                            colors = colors,
                            associationSteps = associationSteps,
                            associationQA = uiState.value.associationQA,
                        )
                    }

                    // For example, isPremium false with hasAccessForDream(dreamId) true still
                    // gives true, so either source unlocks the action buttons.
                    val hasAccess = isPremium || accessState.value.subscriptionInfo.hasAccessForDream(dreamId)
                    // This shared value keeps the action buttons and the association button at the
                    // same height.
                    val buttonHeight = 52.dp
                    DreamActionButtons(
                        hasAccess = hasAccess,
                        buttonHeight = buttonHeight,
                        dream = dream,
                        analyses = uiState.value.analyses,
                        context = context,
                        scope = scope,
                        onUpgradeClick = onUpgradeClick,
                    )

                    // This button only raises the flag. The dialog below shows when the flag is
                    // set and a dream exists.
                    Button(
                        onClick = { showAssociationState.value = true },
                        modifier = Modifier.fillMaxWidth().height(buttonHeight),
                        shape = RoundedCornerShape(16.dp),
                        colors = ButtonDefaults.buttonColors(containerColor = Color(0xFFFF6B6B)),
                    ) {
                        Text(text = stringResource(R.string.dream_detail_association_button))
                    }
                }
            }
        }

        // Drawn after the Column in the Box, so it paints above the content at the bottom-end
        // corner.
        ScrollToTopButton(
            scrollState = scrollState,
            modifier = Modifier.align(Alignment.BottomEnd).padding(end = 16.dp, bottom = 96.dp),
        )
    }

    // The dialog lives outside the Box and is gated on a non-null dream. If the dream becomes null
    // while the flag is set, nothing shows and the flag stays raised.
    if (showAssociationState.value && dream != null) {
        // Dismissing, cancelling and confirming all clear the flag. Confirm clears it before
        // calling startAssociation, which receives associationActions even when that is null.
        AlertDialog(
            onDismissRequest = { showAssociationState.value = false },
            confirmButton = {
                TextButton(
                    onClick = {
                        showAssociationState.value = false
                        viewModel.startAssociation(dream, associationActions)
                    },
                ) {
                    Text(stringResource(R.string.dream_detail_association_confirm))
                }
            },
            dismissButton = {
                TextButton(onClick = { showAssociationState.value = false }) {
                    Text(stringResource(R.string.dream_detail_association_dismiss))
                }
            },
            title = { Text(stringResource(R.string.dream_detail_association_title)) },
            text = { Text(stringResource(R.string.dream_detail_association_text)) },
        )
    }
}
