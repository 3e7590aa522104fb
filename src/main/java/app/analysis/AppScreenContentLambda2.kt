/*
 * Restarts one of six composables when the Compose runtime invokes this object as a recompose
 * scope. switchId picks the composable, and capturedA and capturedB become its first two arguments
 * in that order. changedFlags, fixed when the scope was registered, is turned into the changed
 * argument on every call. The composable runs in the composer the runtime hands in. The file-level
 * suppression lets this code reach members that are not visible from this module, such as
 * updateChangedFlags.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.analysis

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import app.aether.ui.LichtSchattenComponents
import app.navigation.DestinationNavigator
import app.navigation.NavigationCallbacks
import app.notifications.inbox.FrequencyLevel
import app.notifications.inbox.NotificationViewModel
import app.notifications.inbox.QuietHoursViewModel
import app.notifications.inbox.ScopeLauncher
import app.notifications.inbox.VoiceModifier
import app.startup.StartupViewModel
import com.galveren.app.core.data.model.LichtSchattenData
import notifications.NotificationComposables
import notifications.NotificationSettingsComposables
import startup.StartupComposables

/**
 * The app's cases 2-5, 13 and 24 of the R8-merged ScreenContentLambda2
 * (app/analysis/ScreenContentLambda2.kt, left out for its other cases, whose composables exist
 * nowhere, and its payment cases): the restart lambdas of the notification inbox, the quiet-hours
 * screen and its frequency and voice options, the startup screen and the licht/schatten bar; each
 * re-invokes its composable with the captured arguments.
 */
class ScreenContentLambda2(
    val capturedA: Any?,
    val changedFlags: Int,
    val switchId: Int,
    val capturedB: Any?,
) : Function2<Any?, Any?, Any?> {
    /**
     * Called by the Compose runtime as (composer, changed) when this scope must recompose; the
     * second argument is ignored and the flags captured at creation are used instead.
     */
    override fun invoke(composer: Any?, changed: Any?): Any? =
        when (switchId) {
            // Screen-level branches pass the navigation callbacks and the view model in the same
            // order they were captured.
            2 -> {
                // Setting bit 0 with "or 1" before updateChangedFlags means every restart passes
                // that bit, whatever changedFlags held; for example, a captured 6 goes in as 7.
                NotificationComposables.notificationScreen(
                    capturedA as NavigationCallbacks,
                    capturedB as NotificationViewModel,
                    composer as Composer,
                    updateChangedFlags(changedFlags or 1),
                )
                // The when is the value of invoke, so each branch ends in Unit to return the Any?
                // that Function2 requires.
                Unit
            }
            3 -> {
                // Each cast must match the types that were captured for this switchId; a mismatch
                // throws ClassCastException at recomposition, not when the object is built.
                NotificationSettingsComposables.quietHoursScreen(
                    capturedA as NavigationCallbacks,
                    capturedB as QuietHoursViewModel,
                    composer as Composer,
                    updateChangedFlags(changedFlags or 1),
                )
                Unit
            }
            4 -> {
                // The frequency and voice option rows both take a ScopeLauncher as their second
                // argument and differ only in the option passed first.
                NotificationSettingsComposables.frequencyOption(
                    capturedA as FrequencyLevel,
                    capturedB as ScopeLauncher,
                    composer as Composer,
                    updateChangedFlags(changedFlags or 1),
                )
                Unit
            }
            5 -> {
                NotificationSettingsComposables.voiceOption(
                    capturedA as VoiceModifier,
                    capturedB as ScopeLauncher,
                    composer as Composer,
                    updateChangedFlags(changedFlags or 1),
                )
                Unit
            }
            13 -> {
                // Here capturedA is a DestinationNavigator, not the NavigationCallbacks that the
                // other screen branches receive.
                StartupComposables.startupScreen(
                    capturedA as DestinationNavigator,
                    capturedB as StartupViewModel,
                    composer as Composer,
                    updateChangedFlags(changedFlags or 1),
                )
                Unit
            }
            else -> {
                // switchId 24 and every id not matched above end here, so an unmatched id draws
                // the bar with whatever was captured.
                LichtSchattenComponents.lichtSchattenBar(
                    capturedA as LichtSchattenData,
                    capturedB as Modifier,
                    composer as Composer,
                    updateChangedFlags(changedFlags or 1),
                )
                Unit
            }
        }
}
