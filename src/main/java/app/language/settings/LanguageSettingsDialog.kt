/*
 * Provides the language composables and two helpers that open the legal texts.
 * LanguagePickerSection and languageItems both walk the file-level languages list, the first as a
 * grid of buttons and the second as lazy rows. The grid's taps go through an ActionDispatcher into
 * a state the caller owns, and the caller decides when to show LanguageSettingsDialog. The link
 * helpers read the current language from LanguageHolder and show the matching text in a platform
 * AlertDialog.
 */
package app.language.settings

import android.app.AlertDialog
import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.analysis.ActionDispatcher
import com.galveren.app.R
import com.galveren.app.core.util.LanguageHolder
import com.galveren.app.core.util.LegalContentLoader
import ui.theme.AppColors
import ui.theme.AppFonts
import ui.theme.ColorPalette

/**
 * The confirmation of a language change, drawn by LanguageSettingsHost inside the chosen
 * language's context, so its texts already read in [language]'s language.
 */
@Composable
fun LanguageSettingsDialog(theme: AppColors, language: String, onConfirm: () -> Unit, onDismiss: () -> Unit) {
    Column(
        modifier = Modifier.clip(RoundedCornerShape(20.dp)).background(theme.surface).padding(24.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp)
    ) {
        Text(stringResource(R.string.language_change_title), color = theme.textPrimary, fontSize = 18.sp, fontWeight = FontWeight.Bold, fontFamily = AppFonts.primary)
        // The language string is the message resource's format argument, so the message names the
        // language being switched to.
        Text(stringResource(R.string.language_change_message, language), color = theme.textSecondary, fontSize = 14.sp)
        // Arrangement.End pushes both buttons to the right edge, with cancel placed before
        // confirm.
        Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.End) {
            TextButton(onClick = onDismiss) { Text(stringResource(R.string.language_change_cancel), color = theme.textSecondary) }
            TextButton(onClick = onConfirm) { Text(stringResource(R.string.language_change_confirm), color = ColorPalette.glowCyan) }
        }
    }
}

/**
 * The language grid under [title]: a tap on another language than [language] puts its code in
 * [state] (ActionDispatcher kind 5, as LanguageSelection does), which asks for confirmation.
 */
@Composable
fun LanguagePickerSection(language: String, theme: AppColors, title: String, state: MutableState<Any?>) {
    Column(verticalArrangement = Arrangement.spacedBy(12.dp), horizontalAlignment = Alignment.CenterHorizontally) {
        Text(title, color = theme.textPrimary, fontSize = 16.sp, fontWeight = FontWeight.Bold, fontFamily = AppFonts.primary)
        // chunked(3) makes rows of up to three, and weight(1f) splits a row only among the buttons
        // it holds. With seven languages the rows hold 3, 3 and 1, so the lone last button spans
        // the whole row.
        languages.chunked(3).forEach { row ->
            Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.spacedBy(12.dp)) {
                row.forEach { lang ->
                    val onClick = remember(lang, language) { ActionDispatcher(lang, language, state, 5) }
                    // The lambda wraps the dispatcher so LanguageButton gets a plain callback. A
                    // button counts as selected when its code equals the current language.
                    LanguageButton(lang.flag, lang.code == language, { onClick() }, Modifier.weight(1f))
                }
            }
        }
    }
}

/** One row per language (flag and name); the row of [selectedCode] is tinted and marked. */
fun LazyListScope.languageItems(selectedCode: String) {
    // No key is given, so rows are matched by their position in the list when it recomposes.
    items(languages) { lang ->
        val selected = lang.code == selectedCode
        // Only the selected row gets the cyan background at 18% alpha, and the others stay
        // transparent. Background, text alpha and the check mark are what tell the rows apart.
        Row(
            modifier = Modifier.fillMaxWidth().clip(RoundedCornerShape(12.dp))
                .background(if (selected) ColorPalette.glowCyan.copy(alpha = 0.18f) else Color.Transparent)
                .padding(horizontal = 12.dp, vertical = 10.dp),
            horizontalArrangement = Arrangement.spacedBy(12.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(lang.flag, fontSize = 22.sp)
            // weight(1f) gives the name whatever space the flag leaves, which pushes the check
            // mark to the row's end. Unselected names are dimmed to 70% white.
            Text(lang.name, modifier = Modifier.weight(1f), color = Color.White.copy(alpha = if (selected) 1f else 0.7f), fontSize = 15.sp)
            if (selected) Text("✓", color = ColorPalette.glowCyan, fontSize = 15.sp)
        }
    }
}

/** Opens the privacy policy in the current language (the legal assets LegalContentLoader reads). */
fun openPrimaryLink(context: Context) =
    showLegalDocument(context, R.string.language_link_privacy, LegalContentLoader.getPrivacyPolicy(LanguageHolder.getCurrentLanguage()))

/** Opens the terms of use in the current language. */
fun openSecondaryLink(context: Context) =
    showLegalDocument(context, R.string.language_link_terms, LegalContentLoader.getTermsOfService(LanguageHolder.getCurrentLanguage()))

/**
 * Shows the legal text as a titled message with an OK button. The button's null listener means a
 * click only dismisses the dialog.
 */
private fun showLegalDocument(context: Context, titleId: Int, text: String) {
    AlertDialog.Builder(context).setTitle(titleId).setMessage(text).setPositiveButton(R.string.action_ok, null).show()
}
