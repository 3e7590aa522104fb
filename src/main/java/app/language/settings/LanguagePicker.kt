/*
 * Shows a grid of flag buttons for the supported languages, highlights the active one and, once a
 * language code is stored in selectedLang, opens a dialog rendered in that language.
 * LanguageSelection owns that selection state. It passes the state into the ActionDispatcher and
 * StateResetAction objects it uses as tile and dialog callbacks. WithLocale builds a
 * locale-specific Context and hosts LanguageSettingsHost inside a Dialog. The dialog exists only
 * while selectedLang is non-null, so clearing that state removes it.
 */
package app.language.settings

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import android.content.res.Configuration
import java.util.Locale
import app.analysis.ActionDispatcher
import app.analysis.StateResetAction
import ui.theme.ColorPalette
import ui.theme.LocalAppColors
import ui.theme.NavigationTheme
import viewmodel.AppViewModel
import com.galveren.app.R

/**
 * List order sets tile order, filled row by row in groups of three. Each code is compared with
 * currentLanguage and passed to Locale in WithLocale, and each name is the text used in the footer
 * and the dialog.
 */
val languages = listOf(
    LanguageOption("de", "\uD83C\uDDE9\uD83C\uDDEA", "Deutsch"),
    LanguageOption("en", "\uD83C\uDDEC\uD83C\uDDE7", "English"),
    LanguageOption("fr", "\uD83C\uDDEB\uD83C\uDDF7", "Français"),
    LanguageOption("es", "\uD83C\uDDEA\uD83C\uDDF8", "Español"),
    LanguageOption("ru", "\uD83C\uDDF7\uD83C\uDDFA", "Русский"),
    LanguageOption("cs", "\uD83C\uDDE8\uD83C\uDDFF", "Čeština")
)

/**
 * Square 72 dp tile with a 42 sp glyph. When enabled is false, it only drops the background tint
 * and dims the text to 35% alpha. The click handler stays attached in both cases, so every tile
 * can be tapped, including the active one.
 */
@Composable
fun LanguageButton(
    text: String,
    enabled: Boolean,
    onClick: () -> Unit,
    modifier: Modifier
) {
    val backgroundColor = if (enabled) ColorPalette.glowCyan.copy(alpha = 0.18f) else Color.Transparent
    val textAlpha = if (enabled) 1.0f else 0.35f
    Box(
        modifier =
            modifier
                .size(72.dp)
                .clip(RoundedCornerShape(16.dp))
                .background(backgroundColor)
                .clickable(onClick = onClick),
        contentAlignment = Alignment.Center
    ) {
        Text(
            text = text,
            color = Color.White.copy(alpha = textAlpha),
            fontSize = 42.sp,
            textAlign = TextAlign.Center
        )
    }
}

/**
 * Wraps LanguageSettingsHost in a Dialog and passes the same onDismiss both to the dialog's
 * outside-tap and back handling and to the host. The host receives the localized context, the
 * theme colors and the language name.
 */
@Composable
fun WithLocale(
    langCode: String,
    langName: String,
    onSelect: () -> Unit,
    onDismiss: () -> Unit
) {
    val context = LocalContext.current
    val colors = LocalAppColors.current
    // Context whose resources resolve in the chosen language
    val localizedContext = remember(langCode, context) {
        val locale = Locale(langCode)
        // Copying the existing configuration keeps every other setting, such as density and
        // orientation, and changes only the locale. remember rebuilds this context only when
        // langCode or the host context changes.
        val configuration = Configuration(context.resources.configuration)
        configuration.setLocale(locale)
        context.createConfigurationContext(configuration)
    }
    Dialog(onDismissRequest = onDismiss) {
        LanguageSettingsHost(localizedContext, colors, langName, onConfirm = onSelect, onDismiss = onDismiss)
    }
}

@Composable
fun LanguageSelection(
    currentLanguage: String,
    viewModel: AppViewModel
) {
    val colors = LocalAppColors.current
    // Starts at null and survives recomposition. Any non-null code makes the dialog block at the
    // end of this function appear.
    val selectedLang = remember {
        mutableStateOf<String?>(null)
    }

    // If currentLanguage is not one of the listed codes, this is null and the footer falls back to
    // the raw code, e.g. it shows it.
    val currentLanguageOption = languages.find {
        it.code == currentLanguage
    }

    Column(
        modifier =
            Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(24.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text(
            text = stringResource(R.string.language_selection_title),
            color = colors.textPrimary,
            fontSize = 22.sp,
            fontWeight = FontWeight.Bold,
            fontFamily = NavigationTheme.primaryFonts,
            textAlign = TextAlign.Center
        )
        Text(
            text = stringResource(R.string.language_selection_subtitle),
            color = colors.textSecondary,
            fontSize = 14.sp,
            fontFamily = NavigationTheme.primaryFonts,
            textAlign = TextAlign.Center
        )
        Spacer(modifier = Modifier.height(8.dp))
        Column(
            verticalArrangement = Arrangement.spacedBy(12.dp)
        ) {
            // chunked(3) turns the six entries into two rows of three. A seventh entry would form
            // a third row of one.
            languages.chunked(3).forEach { rowLanguages ->
                Row(
                    modifier =
                        Modifier
                            .fillMaxWidth(),
                    horizontalArrangement = Arrangement.spacedBy(12.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    rowLanguages.forEach { lang ->

                        val currentLang = lang
                        // Keyed on the tile's language and currentLanguage, so the dispatcher is
                        // rebuilt when the active language changes. It also receives selectedLang,
                        // the state that drives the dialog.
                        val onClick = remember(currentLang, currentLanguage) {
                            ActionDispatcher(
                                currentLang,
                                currentLanguage,
                                selectedLang,
                                5
                            )
                        }
                        LanguageButton(
                            onClick = { onClick() },
                            modifier =
                                Modifier.weight(1f),
                            text = lang.flag,
                            enabled = lang.code == currentLanguage
                        )
                    } // End forEach
                    // Pads a short last row with equal-weight spacers, so its tiles keep the width
                    // of tiles in full rows. A row of one gets two spacers, a row of three gets
                    // none.
                    repeat(3 - rowLanguages.size) {
                        Spacer(
                            modifier =
                                Modifier.weight(1f)
                        )
                    }
                } // End Row
            } // End chunked forEach
        } // End Column for rows

        Spacer(modifier = Modifier.height(8.dp))

        Text(
            text =
                stringResource(
                    R.string.language_selection_current,
                    currentLanguageOption?.name ?: currentLanguage
                ),
            color = ColorPalette.glowCyan,
            fontSize = 13.sp,
            fontWeight = FontWeight.Medium,
            fontFamily = NavigationTheme.primaryFonts,
            textAlign = TextAlign.Center
        )
    } // End Column
    // Emitted after the Column, not inside it, so the dialog appears only while a code is stored.
    // The !! below requires that code to be one of languages; any other value throws.
    selectedLang.value?.let { lang ->

        val langName = languages.find {
            it.code == lang
        }!!.name


        // Rebuilt only when the stored code or viewModel changes. It receives viewModel, the code
        // and selectedLang.
        val onSelect = remember(lang, viewModel) {
            ActionDispatcher(
                viewModel,
                lang,
                selectedLang,
                6
            )
        }

        // Without keys, one reset action is created and kept for as long as this branch stays in
        // composition.
        val onDismiss = remember {
            StateResetAction(
                selectedLang,
                11
            )
        }

        WithLocale(
            langCode = lang,
            langName = langName,
            onSelect = { onSelect() },
            onDismiss = onDismiss
        )
    }
}
