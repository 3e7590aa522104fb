/*
 * Draws a survey card with 17 questions: a progress bar, a header with a counter or title and a
 * close button, an animated step body, and a footer with skip, back and next controls and an error
 * line. The step counter is a shared MutableIntState, where -1 is the intro, 0 to 16 are questions
 * and 17 is the completed screen, and direction is another shared state that the transition spec
 * reads. Both are handed to the step actions, so they are the only way the screen moves. The
 * host's State supplies the answers, the submitting flag and the error text. Any kind other than 0
 * wraps a kind-0 copy of the screen in SurveyQuestions.Screen.
 */
package app.survey

import androidx.compose.animation.AnimatedContent
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import ui.theme.AppFonts
import ui.theme.ColorPalette
import ui.theme.AppColors
import app.data.SurveyQuestions
import app.flow.StepActions
import app.shared.StateActions
import app.subscription.SubscriptionButtons

/**
 * The state objects are shared with the step actions and the animated body rather than copied, so
 * any change made through them recomposes this screen.
 */
class SurveyScreen(
    private val step: MutableIntState,
    private val onClose: () -> Unit,
    private val direction: MutableState<Boolean>,
    private val onFinish: () -> Unit,
    private val host: Action,
    private val state: State<SurveyUiState>,
    private val kind: Int
) {

    @Composable
    operator fun invoke() {
        // Only kind 0 draws the card itself; other kinds delegate back to kind 0.
        when (kind) {
            0 -> {
                Box(
                    modifier = Modifier
                        .fillMaxWidth(0.95f)
                        .clip(RoundedCornerShape(20))
                        .background(Color(0xFF0B0D30)),
                    contentAlignment = Alignment.TopStart
                ) {
                    // For the progress bar, step 0 gives a width of 1/17, step 8 gives 9/17 and
                    // step 16 gives 17/17, so the bar is already full on the last question.
                    Column(modifier = Modifier.fillMaxWidth()) {
                        // Progress bar: empty on the intro, full after the last question.
                        Box(
                            modifier = Modifier
                                .fillMaxWidth(
                                    if (step.intValue < 0) 0f
                                    else if (step.intValue >= 17) 1f
                                    else (step.intValue + 1f) / 17
                                )
                                .height(3.dp)
                                .background(ColorPalette.glowCyan)
                        )
                        Row(
                            modifier = Modifier
                                .fillMaxWidth()
                                .background(Color(0xFF0F1035))
                                .padding(horizontal = 16.dp, vertical = 12.dp),
                            horizontalArrangement = Arrangement.SpaceBetween,
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            // The counter is one-based, so step 0 shows "1 / 17" and step 16 shows
                            // "17 / 17".
                            if (step.intValue in 0 until 17) {
                                SurveyQuestions.StepIcon(step.intValue)
                                Text(
                                    text = "${step.intValue + 1} / 17",
                                    color = AppColors.textSecondary,
                                    fontSize = 11.sp
                                )
                            } else {
                                // Outside the question range, a step below 0 picks the first title
                                // resource and step 17 picks the second.
                                val title = stringResource(if (step.intValue < 0) 2131887580 else 2131887581)
                                Text(
                                    text = title,
                                    color = Color(0xFF9D6FFF),
                                    fontSize = 14.sp,
                                    fontWeight = FontWeight.SemiBold,
                                    fontFamily = AppFonts.family
                                )
                                // The weighted spacer pushes the close button to the far end,
                                // since this branch has only one child before it.
                                Spacer(modifier = Modifier.weight(1f))
                            }
                            // Tapping the button calls onClose directly at any step, with no
                            // answer check.
                            Box(
                                modifier = Modifier
                                    .size(32.dp)
                                    .clip(RoundedCornerShape(16.dp))
                                    .background(Color(0xFF1A1040))
                                    .clickable { onClose() },
                                contentAlignment = Alignment.Center
                            ) {
                                Icon(
                                    imageVector = Icons.Filled.Close,
                                    contentDescription = null,
                                    modifier = Modifier.size(16.dp),
                                    tint = AppColors.textSecondary
                                )
                            }
                        }
                        // The transition spec is remembered once but holds the direction state
                        // object, so each slide uses the direction set by the action that changed
                        // the step.
                        AnimatedContent(
                            targetState = step.intValue,
                            modifier = Modifier
                                .fillMaxWidth()
                                .heightIn(max = 340.dp),
                            transitionSpec = remember { StateActions(direction, 9) },
                            label = "survey_slide"
                        ) { index ->
                            SurveyAnimatedContent(onFinish, host, state)(this, index)
                        }
                        // The footer is hidden only on the completed step 17, which is why its
                        // error line is not visible there.
                        if (step.intValue != 17) {
                            // Steps 15 and 16 may be skipped; 16 is the last question.
                            val isOptionalStep = step.intValue in 15 until 17
                            val isLastStep = step.intValue == 16
                            val isIntro = step.intValue == -1
                            // Starting from true, the intro and the skippable steps always allow
                            // Next, and every other question needs a stored answer.
                            val canProceed = if (!isIntro && !isOptionalStep) {
                                val current = step.intValue
                                val answers = state.value.data2
                                // For example, steps 15 and 16 are accepted without an answer, and
                                // any step outside -1 to 17 also counts as answered.
                                if (current in 0 until 17) {
                                    if (current >= 15) {
                                        true
                                    } else {
                                        // The answer keys are one-based, so step 0 checks "q1" and
                                        // step 8 checks "q9".
                                        val key = "q${current + 1}"
                                        if (current != 8) {
                                            // containsKey is true even when the stored value is
                                            // null, so any entry under the key counts as an
                                            // answer.
                                            answers.containsKey(key)
                                        } else {
                                            // Question 9 takes several answers and needs at least one.
                                            !(answers[key] as? List<*>).isNullOrEmpty()
                                        }
                                    }
                                } else {
                                    true
                                }
                            } else {
                                true
                            }
                            Column(
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .background(Color(0xFF0F1035))
                                    .navigationBarsPadding()
                                    .padding(start = 16.dp, top = 8.dp, end = 16.dp, bottom = 12.dp)
                            ) {
                                // The skip-style button appears only on steps 15 and 16, and its
                                // text depends on isLastStep, so step 16 shows the selected string
                                // and step 15 the select string.
                                if (isOptionalStep) {
                                    TextButton(
                                        onClick = SurveyStepAction(isLastStep, host, direction, step, 0),
                                        modifier = Modifier.align(Alignment.CenterHorizontally)
                                    ) {
                                        SurveyButtonContent(0, isLastStep)(this)
                                    }
                                }
                                Row(
                                    modifier = Modifier.fillMaxWidth(),
                                    horizontalArrangement = Arrangement.spacedBy(12.dp)
                                ) {
                                    // Back is offered from step 0 onward. On the intro, the spacer
                                    // takes its half so the primary button keeps the same width
                                    // and place.
                                    if (step.intValue > -1) {
                                        TextButton(
                                            onClick = remember { StepActions(16, direction, step) },
                                            modifier = Modifier.weight(1f),
                                            content = SurveyButtonLabels.previous
                                        )
                                    } else {
                                        Spacer(modifier = Modifier.weight(1f))
                                    }
                                    // On the last question, the label switches to a separate
                                    // resource while a submission is running.
                                    val label = if (isIntro) {
                                        stringResource(2131887654)
                                    } else if (isLastStep) {
                                        stringResource(if (state.value.isSubmitting) 2131887651 else 2131887655)
                                    } else {
                                        stringResource(2131887586) + " \u2192"
                                    }
                                    // For example, on step 16 while submitting, the button is
                                    // disabled and shows loading, while on an earlier step it is
                                    // only disabled.
                                    val enabled = canProceed && !state.value.isSubmitting
                                    val loading = state.value.isSubmitting && isLastStep
                                    // The same SurveyStepAction type serves skip and next, and
                                    // only its last argument differs: 0 for skip and 1 here.
                                    SubscriptionButtons.PrimaryButton(
                                        label,
                                        SurveyStepAction(isLastStep, host, direction, step, 1),
                                        Modifier.weight(1f),
                                        enabled,
                                        loading
                                    )
                                }
                                // The error comes from the host state and shows under the buttons
                                // until that state clears it.
                                val error = state.value.error
                                if (error != null) {
                                    Text(
                                        text = error,
                                        modifier = Modifier.padding(top = 4.dp),
                                        color = Color(0xFFEF4444),
                                        fontSize = 12.sp
                                    )
                                }
                            }
                        }
                    }
                }
            }
            else -> {
                SurveyQuestions.Screen {
                    // The inner kind-0 screen gets the same state objects, so the step and
                    // direction it changes are the ones the caller holds.
                    SurveyScreen(step, onClose, direction, onFinish, host, state, 0)()
                }
            }
        }
    }
}
