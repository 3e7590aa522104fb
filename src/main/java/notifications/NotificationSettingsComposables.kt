/*
 * Builds the notification settings screen and its labelled choice buttons. QuietHoursScreen
 * collects the view model's state and mirrors it into a remembered MutableState. It hands that
 * state and the view model to ScheduleItemsContent, whose returned lambda draws the body inside a
 * Scaffold under BackBar. frequencyOption and voiceOption draw a TextButton that passes the chosen
 * enum value to a ScopeLauncher, with the label resolved from string resources. The non-composable
 * entry points take the composer and changed flags last and invoke the composable through a cast.
 */
package notifications

import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.res.stringResource
import app.notifications.inbox.FrequencyLevel
import app.notifications.inbox.QuietHoursViewModel
import app.notifications.inbox.ScheduleItemsContent
import app.notifications.inbox.ScopeLauncher
import app.notifications.inbox.VoiceModifier
import com.galveren.app.R

/** The notification settings ("notification_settings"): categories, frequency, quiet hours, voice. */
object NotificationSettingsComposables {

    /** The screen as the lowered callers call it (composer and changed flags last). */
    fun quietHoursScreen(onBack: () -> Unit, viewModel: QuietHoursViewModel, composer: Composer, changed: Int) {
        // The call is wrapped in a composable lambda so the explicit composer can be handed in.
        val content: @Composable () -> Unit = { QuietHoursScreen(onBack, viewModel) }
        // The cast relies on a composable () -> Unit being a (Composer, Int) -> Unit at runtime.
        @Suppress("UNCHECKED_CAST")
        (content as (Composer, Int) -> Unit)(composer, changed)
    }

    /** A frequency choice that hands [level] to [launcher] (ScopeLauncher kind 0). */
    fun frequencyOption(level: FrequencyLevel, launcher: ScopeLauncher, composer: Composer, changed: Int) {
        // The label is resolved during composition, while the launcher runs only on click and
        // receives the level unchanged.
        val content: @Composable () -> Unit = { TextButton(onClick = { launcher(level) }) { Text(label(level)) } }
        @Suppress("UNCHECKED_CAST")
        (content as (Composer, Int) -> Unit)(composer, changed)
    }

    /** A voice choice that hands [voice] to [launcher] (ScopeLauncher kind 1). */
    fun voiceOption(voice: VoiceModifier, launcher: ScopeLauncher, composer: Composer, changed: Int) {
        // This works like frequencyOption, but hands a VoiceModifier to the launcher and uses the
        // voice labels.
        val content: @Composable () -> Unit = { TextButton(onClick = { launcher(voice) }) { Text(label(voice)) } }
        @Suppress("UNCHECKED_CAST")
        (content as (Composer, Int) -> Unit)(composer, changed)
    }

    /**
     * A back bar over ScheduleItemsContent's body (its last variant), which reads the state through
     * a MutableState that follows the view model's flow.
     */
    @Composable
    fun QuietHoursScreen(onBack: () -> Unit, viewModel: QuietHoursViewModel) {
        // Reading the delegated state makes this composable recompose on each new value of the
        // flow.
        val state by viewModel.state.collectAsState()
        // remember keeps one MutableState across recompositions, and it is seeded only with the
        // first state seen.
        val uiState = remember { mutableStateOf(state) }
        // Reassigning on every recomposition keeps the holder equal to the latest flow value.
        // Without this line it would keep showing the first state.
        uiState.value = state
        // The body lambda is invoked with the Scaffold padding, the current composer and zero
        // changed flags, and 13 selects its variant.
        Scaffold(
            topBar = { BackBar(stringResource(R.string.notification_settings_title), onBack) },
        ) { padding -> ScheduleItemsContent(uiState, viewModel, 13)(padding, currentComposer, 0) }
    }

    /**
     * The when is an expression over an enum, so it must be exhaustive. A new FrequencyLevel
     * constant will not compile until it gets a string here.
     */
    @Composable
    fun label(level: FrequencyLevel): String = stringResource(
        when (level) {
            FrequencyLevel.SILENT -> R.string.frequency_silent
            FrequencyLevel.QUIET -> R.string.frequency_quiet
            FrequencyLevel.NORMAL -> R.string.frequency_normal
            FrequencyLevel.ACTIVE -> R.string.frequency_active
            FrequencyLevel.CRITICAL -> R.string.frequency_critical
        }
    )

    /**
     * The same exhaustiveness holds for VoiceModifier, so each new voice needs its own string
     * resource.
     */
    @Composable
    fun label(voice: VoiceModifier): String = stringResource(
        when (voice) {
            VoiceModifier.WARM -> R.string.voice_warm
            VoiceModifier.MYSTICAL -> R.string.voice_mystical
            VoiceModifier.ANALYTICAL -> R.string.voice_analytical
            VoiceModifier.AUTO -> R.string.voice_auto
        }
    )
}
