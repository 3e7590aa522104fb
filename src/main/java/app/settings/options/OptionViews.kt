/*
 * Draws the profile's option cards. The public entry point runs the private ProfileOptions in the
 * caller's composer, and ProfileOptions stacks the recovery e-mail card, the language section and
 * the legal card, all built on Section. The legal links share two remembered strings with an
 * AlertDialog, which exists only while the title string is non-empty. The e-mail card checks its
 * input locally, then defers to AuthViewModel and reads the saving, error and saved results back
 * from ProfileUiState.
 */
package app.settings.options

import android.util.Patterns
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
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
import com.galveren.app.R
import ui.theme.LocalAppColors

/** The profile's settings below the plan card, in the lowered call form of the profile body. */
object OptionViews {
    /** The recovery e-mail, the language and the legal texts, laid into the caller's column. */
    fun profileOptions(state: ProfileUiState, viewModel: AuthViewModel, composer: Composer, changed: Int) {
        val content: @Composable () -> Unit = { ProfileOptions(state, viewModel) }
        @Suppress("UNCHECKED_CAST")
        (content as (Composer, Int) -> Unit).invoke(composer, 0)
    }
}

@Composable
private fun ProfileOptions(state: ProfileUiState, viewModel: AuthViewModel) {
    val colors = LocalAppColors.current
    // Both strings live here rather than in the dialog, so the LegalLinkAction handlers and the
    // dialog below read and write the same state.
    val legalTitle = remember { mutableStateOf("") }
    val legalContent = remember { mutableStateOf("") }
    // Call order is layout order: the caller's column receives these three cards from top to
    // bottom.
    RecoveryEmailCard(state, viewModel)
    LanguageSection()
    Section {
        Text(stringResource(R.string.title_settings_legal), color = colors.textPrimary, fontWeight = FontWeight.Bold)
        val privacy = stringResource(R.string.legal_link_privacy)
        val terms = stringResource(R.string.legal_link_terms)
        TextButton(onClick = LegalLinkAction(privacy, legalTitle, legalContent, 0)) { Text(privacy) }
        TextButton(onClick = LegalLinkAction(terms, legalTitle, legalContent, 1)) { Text(terms) }
    }
    // Dismissing or closing only clears the title. The content keeps its last text, which does no
    // harm because the dialog stays hidden until a title is set again.
    if (legalTitle.value.isNotEmpty()) {
        // Resolved here: the dialog's own window does not see the app language's resources.
        val close = stringResource(R.string.common_close)
        AlertDialog(
            onDismissRequest = { legalTitle.value = "" },
            title = { Text(legalTitle.value) },
            text = { Text(legalContent.value, modifier = Modifier.verticalScroll(rememberScrollState()).testTag("legal_text")) },
            confirmButton = { TextButton(onClick = { legalTitle.value = "" }) { Text(close) } },
        )
    }
}

/** A card of the profile: rounded, on the theme's card background. */
@Composable
internal fun Section(content: @Composable () -> Unit) {
    // Modifier order matters here. clip comes before background so the fill takes the 20dp rounded
    // corners, and padding comes last so it insets the content inside the coloured area.
    Column(
        modifier = Modifier.fillMaxWidth().clip(RoundedCornerShape(20.dp)).background(LocalAppColors.current.cardBackground).padding(20.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp),
    ) { content() }
}

/**
 * The recovery e-mail: what is typed is trimmed and must be an e-mail address, else it is refused
 * here and nothing is sent; the view model saves the rest and reports saved or failed.
 */
@Composable
private fun RecoveryEmailCard(state: ProfileUiState, viewModel: AuthViewModel) = Section {
    val colors = LocalAppColors.current
    // Both values are remembered, so the typed address and the error survive recomposition but are
    // lost when the card leaves composition.
    var email by remember { mutableStateOf("") }
    var malformed by remember { mutableStateOf(false) }
    Text(stringResource(R.string.recovery_email_title), color = colors.textPrimary, fontWeight = FontWeight.Bold)
    Text(stringResource(R.string.recovery_email_hint), color = colors.textSecondary, fontSize = 13.sp)
    // Each edit resets malformed, so the invalid-address message disappears as soon as the user
    // types again.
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
        // Only one line shows, in this order of precedence: the local format error first, then the
        // view model's error text, then the saved confirmation.
        malformed -> Text(stringResource(R.string.settings_email_invalid), color = SubscriptionComponents.StatusInactiveColor)
        state.recoveryEmailError != null -> Text(state.recoveryEmailError, color = SubscriptionComponents.StatusInactiveColor)
        state.recoveryEmailSaved -> Text(stringResource(R.string.recovery_email_saved), color = colors.textPrimary)
    }
}
