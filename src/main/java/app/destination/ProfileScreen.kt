/*
 * Shows the profile route. destinationScreen places the profile body in a column under inbox and
 * notification-settings buttons, and ProfileScreen draws that body from the uiState of
 * AuthViewModel. The loggedOut and accountDeleted flags in that state start the navigation
 * callbacks through LaunchedEffect. The showDeleteConfirmDialog flag opens a confirm dialog whose
 * buttons write back to the same state. The body is a ScreenContentLambda that is remembered per
 * set of inputs and invoked directly with the current composer.
 */
package app.destination

import android.util.Patterns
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
import androidx.compose.material3.AlertDialog
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Inbox
import androidx.compose.material3.Button
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.settings.AuthViewModel
import app.settings.Content as LanguageSection
import app.settings.LegalLinkAction
import app.settings.ScreenContentLambda
import app.settings.SubscriptionComponents
import app.settings.ViewModelAction
import app.subscription.SubscriptionViewModel
import app.ui.icons.NotificationsIcon
import com.galveren.app.R
import com.galveren.app.core.util.AppLocale
import kotlinx.coroutines.flow.update
import org.koin.androidx.compose.koinViewModel
import ui.theme.LocalAppColors

/**
 * The "profile" route as ComposableRouteBuilder kind 2 calls it (lowered: composer and changed
 * last). The callbacks are the route's NavigationCallbacks 6 to 12: back, trends, the onboarding
 * after logout and after deletion, paywall, inbox and notification settings. Back and trends
 * (the bottom bar's) and the dispatcher are handed on by the route and not read here; a null view
 * model is taken from the app's Koin.
 */
fun destinationScreen(
    onBack: () -> Unit,
    onTrends: () -> Unit,
    onLoggedOut: () -> Unit,
    onAccountDeleted: () -> Unit,
    dispatcher: Any?,
    onPaywall: () -> Unit,
    onInbox: () -> Unit,
    onNotificationSettings: () -> Unit,
    subscriptionViewModel: SubscriptionViewModel?,
    viewModel: AuthViewModel?,
    composer: a0.m_2,
    changed: Int,
) {
    // destinationScreen is not annotated @Composable, so it builds the content as a composable
    // lambda and runs it by casting it to a two-argument function that it calls with the composer
    // and flags it was given.
    val content: @Composable () -> Unit = {
        Column {
            // The inbox and the notification settings, which the profile body itself doesn't lead to.
            val tint = LocalAppColors.current.textPrimary
            // The two icon buttons sit right-aligned above the body, with 8 dp of padding at each
            // side.
            Row(Modifier.fillMaxWidth().padding(horizontal = 8.dp), horizontalArrangement = Arrangement.End) {
                IconButton(onClick = onInbox) { Icon(Icons.Outlined.Inbox, stringResource(R.string.notification_inbox_title), tint = tint) }
                IconButton(onClick = onNotificationSettings) {
                    Icon(NotificationsIcon, stringResource(R.string.notification_settings_title), tint = tint)
                }
            }
            // Only viewModel gets a fallback, because ProfileScreen requires it;
            // subscriptionViewModel is passed on as nullable.
            ProfileScreen(onLoggedOut, onAccountDeleted, onPaywall, subscriptionViewModel, viewModel ?: koinViewModel())
        }
    }
    @Suppress("UNCHECKED_CAST")
    (content as (a0.m_2, Int) -> Unit).invoke(composer, changed and 1)
}

/**
 * The profile and settings: greeting and dream stats, the plan card, the recovery e-mail (checked
 * to be an address before it is sent), the language, the privacy and terms texts, logout and
 * account deletion. All of it in the app's current language (AppLocale), so a language change
 * shows at once. Logout and deletion lead on once the view model reports them done.
 */
@Composable
fun ProfileScreen(
    onLoggedOut: () -> Unit,
    onAccountDeleted: () -> Unit,
    onPaywall: () -> Unit,
    subscriptionViewModel: SubscriptionViewModel?,
    viewModel: AuthViewModel,
) = AppLocale.Localized {
    val colors = LocalAppColors.current
    val scrollState = rememberScrollState()
    // profileState is the live holder that is handed to the body, and state is the snapshot read
    // during this composition.
    val profileState = viewModel.uiState.collectAsState()
    val state = profileState.value
    // The effect is keyed on the flag, so the callback runs when the flag becomes true, including
    // on the first composition, and not on every recomposition; it runs again if the flag is reset
    // and then set once more.
    LaunchedEffect(state.loggedOut) { if (state.loggedOut) onLoggedOut() }
    LaunchedEffect(state.accountDeleted) { if (state.accountDeleted) onAccountDeleted() }

    // The first commit's profile body (lowered); it reads the state from the collected holder,
    // which at run time is a MutableState (collectAsState's produceState).
    @Suppress("UNCHECKED_CAST")
    val body = remember(scrollState, colors, subscriptionViewModel, onPaywall, viewModel, profileState) {
        ScreenContentLambda(scrollState, colors, subscriptionViewModel, onPaywall, viewModel, profileState as MutableState<Any?>)
    }
    // The body is invoked with null as its first argument, the current composer, and 0 as the
    // changed flags.
    body(null, currentComposer, 0)

    // This reads the snapshot, so switching showDeleteConfirmDialog in uiState shows or hides the
    // dialog on the next recomposition.
    if (state.showDeleteConfirmDialog) {
        // Resolved here: the dialog's own window does not see the app language's resources.
        val title = stringResource(R.string.settings_delete_confirm_title)
        val text = stringResource(R.string.settings_delete_confirm_text)
        val delete = stringResource(R.string.action_delete)
        val cancel = stringResource(R.string.profile_cancel)
        // Dismissing the dialog and pressing Cancel only clear showDeleteConfirmDialog through an
        // atomic update on the state flow. The Delete button hands its click to
        // ViewModelAction(viewModel, 4), so the view model sets accountDeleted, which the effect
        // above follows.
        AlertDialog(
            onDismissRequest = { viewModel.uiState.update { it.copy(showDeleteConfirmDialog = false) } },
            title = { Text(title) },
            text = { Text(text) },
            confirmButton = { TextButton(onClick = ViewModelAction(viewModel, 4)) { Text(delete) } },
            dismissButton = {
                TextButton(onClick = { viewModel.uiState.update { it.copy(showDeleteConfirmDialog = false) } }) {
                    Text(cancel)
                }
            },
        )
    }
}
