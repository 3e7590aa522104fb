/*
 * Lets the route call the composable FeedbackScreen with an explicit composer. The wrapper builds
 * a composable lambda that adds a store-opening rating action and a survey overlay, then runs it
 * with the given composer and changed flags. Kotlin tells this overload apart by its extra
 * Composer and Int parameters.
 */
package app.subscription

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.platform.LocalContext
import app.core.AppContext
import app.survey.BetaSurveyViewModel
import app.survey.SurveyScreen
import org.koin.androidx.compose.koinViewModel

/**
 * The "feedback_flow" route's lowered call of [FeedbackScreen] (composer and changed flags last).
 * The rating step opens the store page and starts the step ([onRate]); the survey step opens the
 * beta survey, and [onSurvey] takes the step once the survey has been sent and closed.
 */
fun FeedbackScreen(
    ratingStarted: Boolean,
    surveyCompleted: Boolean,
    onRate: () -> Unit,
    onSurvey: () -> Unit,
    onClaim: () -> Unit,
    onBack: () -> Unit,
    composer: Composer,
    changed: Int,
) {
    val content: @Composable () -> Unit = {
        val openStore = AppContext(LocalContext.current, 5)
        var surveyOpen by remember { mutableStateOf(false) }
        FeedbackScreen(ratingStarted, surveyCompleted, { openStore(); onRate() }, { surveyOpen = true }, onClaim, onBack)
        if (surveyOpen) {
            // The survey starts on its intro (-1); its closing screen (17) follows the accepted answers.
            val surveyViewModel = koinViewModel<BetaSurveyViewModel>()
            val surveyState = surveyViewModel.uiState.collectAsState()
            // Step and direction are remembered inside the if block, so they are discarded when
            // the overlay closes and a reopened survey starts at the intro again.
            val step = remember { mutableIntStateOf(-1) }
            val goingForward = remember { mutableStateOf(true) }
            // Both callbacks close the overlay, but the first one does so without calling
            // onSurvey, so only the second marks the survey step as done.
            SurveyScreen(
                step,
                { surveyOpen = false },
                goingForward,
                { surveyOpen = false; onSurvey() },
                surveyViewModel,
                surveyState,
                1,
            )()
        }
    }
    @Suppress("UNCHECKED_CAST")
    (content as (Composer, Int) -> Unit)(composer, changed)
}
