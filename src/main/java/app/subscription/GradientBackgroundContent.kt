/*
 * Composable function object that lays out a full-size LazyColumn and fills it from a
 * GradientBackgroundClickHandler. The handler is built from the constructor's view model, dialog
 * states, actions and prompt flags. The D.v_2 argument to invoke is never read. The list content
 * is remembered, so a new handler is built only when a remember key changes.
 */
package app.subscription

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.navigation.NavigationCallbacks
import app.navigation.ViewModelLaunchAction
import app.viewmodel.HomeViewModel

/**
 * Every input is kept as a private property only so that invoke can pass it on to the handler.
 */
class GradientBackgroundContent(
    private val viewModel: HomeViewModel,
    private val ratingDialogState: MutableState<Boolean>,
    private val surveyDialogState: MutableState<Boolean>,
    private val onRate: ViewModelLaunchAction,
    private val onSurvey: NavigationCallbacks,
    private val showRatingPrompt: Boolean,
    private val showSurveyPrompt: Boolean,
) : @Composable (D.v_2) -> Unit {
    @Composable
    override fun invoke(
        p0: D.v_2
    ) {
        // Spacing is 20dp on each side, 48dp above the first item, 32dp below the last item and
        // 16dp between items.
        LazyColumn(
            modifier = Modifier
                .fillMaxSize()
                .padding(horizontal = 20.dp),
            contentPadding = PaddingValues(top = 48.dp, bottom = 32.dp),
            verticalArrangement = Arrangement.spacedBy(16.dp),
            // The dialog states are not remember keys; only the prompts, actions and view model are.
            content = remember(
                showRatingPrompt,
                showSurveyPrompt,
                onRate,
                onSurvey,
                viewModel
            ) {
                GradientBackgroundClickHandler(
                    viewModel = viewModel,
                    ratingDialogState = ratingDialogState,
                    surveyDialogState = surveyDialogState,
                    onRate = onRate,
                    onSurvey = onSurvey,
                    showRatingPrompt = showRatingPrompt,
                    showSurveyPrompt = showSurveyPrompt
                )
            }
        )
    }
}
