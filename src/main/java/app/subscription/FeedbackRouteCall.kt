package app.subscription

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.platform.LocalContext
import app.core.AppContext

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
        FeedbackScreen(ratingStarted, surveyCompleted, { openStore(); onRate() }, onSurvey, onClaim, onBack)
    }
    @Suppress("UNCHECKED_CAST")
    (content as (Composer, Int) -> Unit)(composer, changed)
}
