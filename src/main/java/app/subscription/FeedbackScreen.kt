/*
 * Shows the two feedback steps and the reward claim, driven only by two flags. Each step card
 * shows its thanks or prompt text according to its flag, each step's button shows only while that
 * step is open, and the claim button shows only when both are done. The screen keeps no state, and
 * the caller updates the flags through the callbacks.
 */
package app.subscription

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Button
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.galveren.app.R
import ui.theme.AppColors
import ui.theme.ColorPalette

/**
 * The feedback flow (route "feedback_flow", AuthRouteBuilder screen 1): step 1 the rating, step 2
 * the survey, each a StepCard with its action while open; once both are done the bonus days
 * (the feedback reward) can be claimed, and the claim checks them again itself.
 */
@Composable
fun FeedbackScreen(
    ratingStarted: Boolean,
    surveyCompleted: Boolean,
    onRate: () -> Unit,
    onSurvey: () -> Unit,
    onClaim: () -> Unit,
    onBack: () -> Unit,
) {
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(ColorPalette.deepNavy)
            .verticalScroll(rememberScrollState())
            .padding(horizontal = 24.dp, vertical = 20.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp)
    ) {
        // The End arrangement puts the close button at the top right, and it calls onBack.
        Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.End) {
            IconButton(onClick = onBack) {
                Icon(Icons.Default.Close, contentDescription = stringResource(R.string.common_close), tint = ColorPalette.white)
            }
        }
        Text(stringResource(R.string.feedback_card_title), color = ColorPalette.white, fontSize = 22.sp, fontWeight = FontWeight.Bold)
        Text(stringResource(R.string.home_bonus_days_desc), color = ColorPalette.paleLilac, fontSize = 14.sp)

        // One colour set is shared by both cards so that they match.
        val cardColors = CardDefaults.cardColors(containerColor = AppColors.cardBackground)
        Card(colors = cardColors, shape = RoundedCornerShape(16.dp)) {
            // StepCard returns content that is invoked with the Card's ColumnScope, taking the
            // step number, emoji, text and done flag as inputs.
            StepCard(1, "⭐", stringResource(if (ratingStarted) R.string.feedback_rating_thanks else R.string.feedback_rating_prompt), ratingStarted)(this)
        }
        // The button is hidden as soon as ratingStarted is true, so this screen offers no way to
        // repeat the rating step.
        if (!ratingStarted) {
            Button(onClick = onRate, modifier = Modifier.fillMaxWidth()) { Text(stringResource(R.string.feedback_rate_action)) }
        }
        Card(colors = cardColors, shape = RoundedCornerShape(16.dp)) {
            StepCard(2, "📝", stringResource(if (surveyCompleted) R.string.feedback_survey_thanks else R.string.feedback_survey_prompt), surveyCompleted)(this)
        }
        // Likewise, the survey button goes away once surveyCompleted is true.
        if (!surveyCompleted) {
            Button(onClick = onSurvey, modifier = Modifier.fillMaxWidth()) { Text(stringResource(R.string.feedback_survey_action)) }
        }
        // Example: with the rating started but the survey open, the survey button shows and the
        // claim does not. With both true, only the claim button remains.
        if (ratingStarted && surveyCompleted) {
            Button(onClick = onClaim, modifier = Modifier.fillMaxWidth()) { Text("🎁 " + stringResource(R.string.home_bonus_days)) }
        }
    }
}
