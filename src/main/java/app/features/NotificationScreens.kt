/*
 * Two entry points for the notification routes, each taking the composer and change mask last.
 * Each wraps its screen in a composable lambda and invokes it directly. Both pass the back
 * callback through and resolve a missing view model inside the composition.
 */
package app.features

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import app.notifications.inbox.NotificationViewModel
import app.notifications.inbox.QuietHoursViewModel
import notifications.NotificationComposables
import notifications.NotificationSettingsComposables
import org.koin.androidx.compose.koinViewModel

/**
 * The "notification_settings" route as ScreenRouteBuilder kind 0 calls it (lowered: composer and
 * changed flags last); a null [viewModel] is taken from the app's Koin; [onBack] goes back.
 */
fun appChromeScreen(onBack: () -> Unit, viewModel: QuietHoursViewModel?, composer: Composer, changed: Int) {
    // koinViewModel is a composable call, so it has to run inside this body. It is reached only
    // when no view model was passed.
    val content: @Composable () -> Unit = {
        NotificationSettingsComposables.QuietHoursScreen(onBack, viewModel ?: koinViewModel())
    }
    // The cast works because the composable lambda can also be called with a composer and a mask.
    // The mask is passed on unchanged.
    @Suppress("UNCHECKED_CAST")
    (content as (Composer, Int) -> Unit)(composer, changed)
}

/** The "notification_inbox" route as ScreenRouteBuilder kind 1 calls it; as [appChromeScreen]. */
fun featureScreen(onBack: () -> Unit, viewModel: NotificationViewModel?, composer: Composer, changed: Int) {
    val content: @Composable () -> Unit = {
        NotificationComposables.NotificationInboxScreen(onBack, viewModel ?: koinViewModel())
    }
    @Suppress("UNCHECKED_CAST")
    (content as (Composer, Int) -> Unit)(composer, changed)
}
