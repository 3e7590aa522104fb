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
import androidx.compose.material3.Button
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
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
import app.settings.ProfileUiState
import app.settings.SubscriptionComponents
import app.settings.ViewModelAction
import app.subscription.SubscriptionViewModel
import com.galveren.app.R
import com.galveren.app.core.util.AppLocale
import kotlinx.coroutines.flow.update
import org.koin.androidx.compose.koinViewModel
import ui.theme.LocalAppColors

/**
 * The "profile" route as ComposableRouteBuilder kind 2 calls it (lowered: composer and changed
 * last). The callbacks are the route's NavigationCallbacks 6 to 12: back, trends, the onboarding
 * after logout and after deletion, paywall, inbox and notification settings. The dispatcher is
 * handed on by the route and not read here; a null view model is taken from the app's Koin.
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
    val content: @Composable () -> Unit = {
        ProfileScreen(onLoggedOut, onAccountDeleted, onPaywall, subscriptionViewModel, viewModel ?: koinViewModel())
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
    val state by viewModel.uiState.collectAsState()
    LaunchedEffect(state.loggedOut) { if (state.loggedOut) onLoggedOut() }
    LaunchedEffect(state.accountDeleted) { if (state.accountDeleted) onAccountDeleted() }
    val legalTitle = remember { mutableStateOf("") }
    val legalContent = remember { mutableStateOf("") }

    Column(
        modifier = Modifier.fillMaxSize().verticalScroll(rememberScrollState()).padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(13.dp),
    ) {
        Text(stringResource(R.string.settings_title), color = colors.textPrimary, fontSize = 24.sp, fontWeight = FontWeight.Bold)
        Text(stringResource(R.string.settings_subtitle), color = colors.textSecondary, fontSize = 14.sp)
        ProfileCard(state)
        if (subscriptionViewModel != null) {
            val subscription by subscriptionViewModel.uiState.collectAsState()
            SubscriptionComponents.subscriptionSection(subscription.subscriptionInfo, onRowClick = onPaywall)
        }
        RecoveryEmailCard(state, viewModel)
        LanguageSection()
        Section {
            Text(stringResource(R.string.title_settings_legal), color = colors.textPrimary, fontWeight = FontWeight.Bold)
            val privacy = stringResource(R.string.legal_link_privacy)
            val terms = stringResource(R.string.legal_link_terms)
            TextButton(onClick = LegalLinkAction(privacy, legalTitle, legalContent, 0)) { Text(privacy) }
            TextButton(onClick = LegalLinkAction(terms, legalTitle, legalContent, 1)) { Text(terms) }
        }
        Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceEvenly) {
            OutlinedButton(onClick = ViewModelAction(viewModel, 2)) { Text(stringResource(R.string.settings_logout)) }
            OutlinedButton(onClick = ViewModelAction(viewModel, 3), enabled = !state.isDeletingAccount) {
                Text(stringResource(R.string.settings_delete_account))
            }
        }
    }

    if (legalTitle.value.isNotEmpty()) {
        AlertDialog(
            onDismissRequest = { legalTitle.value = "" },
            title = { Text(legalTitle.value) },
            text = { Text(legalContent.value, modifier = Modifier.verticalScroll(rememberScrollState()).testTag("legal_text")) },
            confirmButton = { TextButton(onClick = { legalTitle.value = "" }) { Text(stringResource(R.string.common_close)) } },
        )
    }
    if (state.showDeleteConfirmDialog) {
        AlertDialog(
            onDismissRequest = { viewModel.uiState.update { it.copy(showDeleteConfirmDialog = false) } },
            title = { Text(stringResource(R.string.settings_delete_confirm_title)) },
            text = { Text(stringResource(R.string.settings_delete_confirm_text)) },
            confirmButton = { TextButton(onClick = ViewModelAction(viewModel, 4)) { Text(stringResource(R.string.action_delete)) } },
            dismissButton = {
                TextButton(onClick = { viewModel.uiState.update { it.copy(showDeleteConfirmDialog = false) } }) {
                    Text(stringResource(R.string.profile_cancel))
                }
            },
        )
    }
}

@Composable
private fun Section(content: @Composable () -> Unit) {
    Column(
        modifier = Modifier.fillMaxWidth().clip(RoundedCornerShape(20.dp)).background(LocalAppColors.current.cardBackground).padding(20.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp),
    ) { content() }
}

/** The greeting (with the first name when there is one) and the dream statistics. */
@Composable
private fun ProfileCard(state: ProfileUiState) = Section {
    val colors = LocalAppColors.current
    val greeting = if (state.firstName.isNotEmpty()) stringResource(R.string.settings_greeting_name, state.firstName)
    else stringResource(R.string.settings_greeting)
    Text("${state.avatarSymbol}  $greeting", color = colors.textPrimary, fontSize = 20.sp, fontWeight = FontWeight.Bold)
    Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween) {
        Text("${stringResource(R.string.settings_stats_dreams)}: ${state.totalDreams}", color = colors.textSecondary)
        Text("${stringResource(R.string.settings_stats_analyses)}: ${state.totalAnalyses}", color = colors.textSecondary)
        Text("${stringResource(R.string.settings_stats_streak)}: ${state.dreamStreak}", color = colors.textSecondary)
    }
}

/**
 * The recovery e-mail: what is typed is trimmed and must be an e-mail address, else it is refused
 * here and nothing is sent; the view model saves the rest and reports saved or failed.
 */
@Composable
private fun RecoveryEmailCard(state: ProfileUiState, viewModel: AuthViewModel) = Section {
    val colors = LocalAppColors.current
    var email by remember { mutableStateOf("") }
    var malformed by remember { mutableStateOf(false) }
    Text(stringResource(R.string.recovery_email_title), color = colors.textPrimary, fontWeight = FontWeight.Bold)
    Text(stringResource(R.string.recovery_email_hint), color = colors.textSecondary, fontSize = 13.sp)
    OutlinedTextField(
        value = email,
        onValueChange = { email = it; malformed = false },
        modifier = Modifier.fillMaxWidth().testTag("recovery_email"),
        singleLine = true,
    )
    Button(
        onClick = {
            malformed = !Patterns.EMAIL_ADDRESS.matcher(email.trim()).matches()
            if (!malformed) viewModel.saveRecoveryEmail(email)
        },
        enabled = !state.recoveryEmailSaving,
    ) { Text(stringResource(R.string.recovery_email_save)) }
    when {
        malformed -> Text(stringResource(R.string.settings_email_invalid), color = SubscriptionComponents.StatusInactiveColor)
        state.recoveryEmailError != null -> Text(state.recoveryEmailError, color = SubscriptionComponents.StatusInactiveColor)
        state.recoveryEmailSaved -> Text(stringResource(R.string.recovery_email_saved), color = colors.textPrimary)
    }
}
