/*
 * Renders the beta survey from a fixed table. Each step index maps to a question text, an answer
 * kind and, for choices, an option list, and Question draws the matching control. The current
 * answers come in as a map keyed q1 to q17, and every change goes back through onAnswer. The
 * caller therefore owns the answer state and recomposes with the new map. Screen wraps whichever
 * card is shown, while Intro, Question and Completed fill it in turn; StepIcon reads a second
 * table with the same step indexes.
 */
package app.data

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringArrayResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import app.survey.PreferenceSetter
import com.galveren.app.R
import ui.theme.AppColors
import ui.theme.ColorPalette

/**
 * The beta survey's 17 questions (steps 0 to 16, answers under "q1" to "q17"), its intro and
 * closing screens and the frame it is shown in. The kinds of answer follow BetaSurveyViewModel's
 * response: 1-to-5 scales, single choices, one multiple choice (q9), the 0-to-10 recommendation
 * (q13) and two optional free texts (q16, q17).
 */
object SurveyQuestions {
    /**
     * Picks the control Question draws; SCALE and NPS share the number-button row and differ only
     * in range and in the setter's third argument.
     */
    private enum class Kind { SCALE, CHOICE, MULTI, NPS, TEXT }

    /**
     * options is an array resource that Question reads only for CHOICE and MULTI, so the default 0
     * is never looked up.
     */
    private class Spec(val text: Int, val kind: Kind, val options: Int = 0)

    /**
     * The list index is the step, and specs[step] answers under q(step+1), so reordering entries
     * moves answers to other keys; a step outside 0 to 16 throws IndexOutOfBoundsException.
     */
    private val specs = listOf(
        Spec(R.string.survey_q1, Kind.SCALE),
        Spec(R.string.survey_q2, Kind.SCALE),
        Spec(R.string.survey_q3, Kind.SCALE),
        Spec(R.string.survey_q4, Kind.SCALE),
        Spec(R.string.survey_q5, Kind.CHOICE, R.array.survey_q5_options),
        Spec(R.string.survey_q6, Kind.SCALE),
        Spec(R.string.survey_q7, Kind.CHOICE, R.array.survey_q7_options),
        Spec(R.string.survey_q8, Kind.CHOICE, R.array.survey_q8_options),
        Spec(R.string.survey_q9, Kind.MULTI, R.array.survey_q9_options),
        Spec(R.string.survey_q10, Kind.SCALE),
        Spec(R.string.survey_q11, Kind.SCALE),
        Spec(R.string.survey_q12, Kind.CHOICE, R.array.survey_q12_options),
        Spec(R.string.survey_q13, Kind.NPS),
        Spec(R.string.survey_q14, Kind.CHOICE, R.array.survey_q14_options),
        Spec(R.string.survey_q15, Kind.CHOICE, R.array.survey_q15_options),
        Spec(R.string.survey_q16, Kind.TEXT),
        Spec(R.string.survey_q17, Kind.TEXT),
    )

    /**
     * One icon per step, in the same order as specs; both lists must stay 17 long so StepIcon and
     * Question agree on every step.
     */
    private val icons = listOf("✨", "🎨", "🧭", "📝", "🤔", "🔮", "⭐", "💡", "💭", "🔒", "📅", "🏆", "📣", "💳", "💶", "❤️", "🛠️")

    /** The dimmed full-screen frame the survey card is shown in. */
    @Composable
    fun Screen(content: @Composable () -> Unit) {
        /**
         * The empty dismiss handler keeps back presses and outside taps from closing the dialog,
         * and turning off the platform width lets the backdrop cover the whole screen.
         */
        Dialog(onDismissRequest = {}, properties = DialogProperties(usePlatformDefaultWidth = false)) {
            Box(modifier = Modifier.fillMaxSize().background(Color(0xCC05061A)), contentAlignment = Alignment.Center) {
                content()
            }
        }
    }

    /** The question's icon in the card's header. */
    @Composable
    fun StepIcon(step: Int) {
        Text(icons[step], fontSize = 16.sp)
    }

    @Composable
    fun Intro() {
        // Intro takes no callback, so it cannot advance the survey itself.
        Column(modifier = Modifier.fillMaxWidth().padding(24.dp), horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.spacedBy(12.dp)) {
            Text("📝", fontSize = 40.sp)
            Text(stringResource(R.string.survey_intro_title), color = ColorPalette.white, fontSize = 20.sp,
                fontWeight = FontWeight.Bold, textAlign = TextAlign.Center)
            Text(stringResource(R.string.survey_intro_text), color = ColorPalette.paleLilac, fontSize = 14.sp,
                textAlign = TextAlign.Center)
        }
    }

    /** The closing screen, after the answers were accepted; [onFinish] leaves the survey. */
    @Composable
    fun Completed(onFinish: () -> Unit) {
        Column(modifier = Modifier.fillMaxWidth().padding(24.dp), horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.spacedBy(12.dp)) {
            Text("🎉", fontSize = 40.sp)
            Text(stringResource(R.string.survey_outro_title), color = ColorPalette.white, fontSize = 20.sp,
                fontWeight = FontWeight.Bold, textAlign = TextAlign.Center)
            Text(stringResource(R.string.survey_outro_text), color = ColorPalette.paleLilac, fontSize = 14.sp,
                textAlign = TextAlign.Center)
            TextButton(onClick = onFinish) { Text(stringResource(R.string.survey_done), color = ColorPalette.glowCyan) }
        }
    }

    /** Question [step] with its current answer from [answers]; [onAnswer] stores one (null removes it). */
    @OptIn(ExperimentalLayoutApi::class)
    @Composable
    fun Question(step: Int, answers: Map<String, Any>, onAnswer: (String, Any?) -> Unit) {
        // Example: step 12 gives specs[12], the NPS entry, and the key "q13".
        val spec = specs[step]
        val key = "q${step + 1}"
        // Null while the question has no answer yet, so no option shows as selected.
        val answer = answers[key]
        Column(modifier = Modifier.fillMaxWidth().verticalScroll(rememberScrollState()).padding(20.dp),
            verticalArrangement = Arrangement.spacedBy(12.dp)) {
            Text(stringResource(spec.text), color = ColorPalette.white, fontSize = 17.sp, fontWeight = FontWeight.SemiBold)
            when (spec.kind) {
                Kind.SCALE, Kind.NPS -> {
                    // Scales offer 1 to 5 and the recommendation 0 to 10, each value as its own
                    // button.
                    val range = if (spec.kind == Kind.SCALE) 1..5 else 0..10
                    // Taps go through PreferenceSetter rather than straight to onAnswer, built
                    // with 0 for scales and 5 for the recommendation.
                    val set = PreferenceSetter(onAnswer, key, if (spec.kind == Kind.SCALE) 0 else 5)
                    FlowRow(horizontalArrangement = Arrangement.spacedBy(6.dp), verticalArrangement = Arrangement.spacedBy(6.dp)) {
                        // Selection compares the stored answer with an Int, so only an Int answer
                        // marks a button.
                        for (value in range) Option(value.toString(), answer == value) { set(value) }
                    }
                    if (spec.kind == Kind.SCALE) {
                        Text("1 = " + stringResource(R.string.survey_scale_low) + ", 5 = " + stringResource(R.string.survey_scale_high),
                            color = AppColors.textSecondary, fontSize = 11.sp)
                    }
                }
                Kind.CHOICE -> {
                    val set = PreferenceSetter(onAnswer, key, 1)
                    // Stores the option's displayed text itself, and that option shows as selected
                    // again only while the same text is displayed.
                    for (option in stringArrayResource(spec.options)) Option(option, answer == option, Modifier.fillMaxWidth()) { set(option) }
                }
                Kind.MULTI -> {
                    // A missing or non-list answer counts as nothing chosen.
                    val chosen = (answer as? List<*>).orEmpty()
                    for (option in stringArrayResource(spec.options)) {
                        Option(option, option in chosen, Modifier.fillMaxWidth()) {
                            // New picks are appended in tap order, not option order: with [B]
                            // chosen, tapping A gives [B, A], and tapping B then gives [A].
                            val next = if (option in chosen) chosen - option else chosen + option
                            // Unchecking the last option sends null, which removes the answer
                            // instead of storing an empty list.
                            onAnswer(key, next.takeIf { it.isNotEmpty() })
                        }
                    }
                }
                Kind.TEXT -> {
                    // Texts over 500 characters are not taken (PreferenceSetter's last kind).
                    val set = PreferenceSetter(onAnswer, key, 8)
                    // A missing answer shows an empty field; keystrokes go through the setter, so
                    // the field only shows what the answers map holds.
                    OutlinedTextField(value = answer as? String ?: "", onValueChange = { set(it) },
                        modifier = Modifier.fillMaxWidth(), minLines = 3)
                    Text(stringResource(R.string.survey_optional_hint), color = AppColors.textSecondary, fontSize = 11.sp)
                }
            }
        }
    }

    @Composable
    private fun Option(label: String, selected: Boolean, modifier: Modifier = Modifier, onClick: () -> Unit) {
        // Selection shows as a cyan border, cyan text and a leading check mark; the button keeps
        // no state of its own.
        OutlinedButton(
            onClick = onClick,
            modifier = modifier,
            shape = RoundedCornerShape(12.dp),
            border = BorderStroke(1.dp, if (selected) ColorPalette.glowCyan else AppColors.textSecondary),
        ) {
            Text(if (selected) "✓ $label" else label, color = if (selected) ColorPalette.glowCyan else ColorPalette.white)
        }
    }
}
