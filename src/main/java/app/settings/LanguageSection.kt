/*
 * Renders a settings card whose header shows the active language and opens or closes a list of the
 * six entries in languages; picking a different entry stores its code through UserPrefsRepository
 * and then opens a confirmation dialog in that language. The active code comes from
 * LanguageHolder.language, so the highlighted row and the header label follow that flow rather
 * than the local click. Remembered local state links the parts: expanded drives the list and the
 * chevron, while legalKey and showLegalDialog carry the chosen code from the click into the
 * dialog.
 */
package app.settings

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.KeyboardArrowDown
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.galveren.app.R
import com.galveren.app.core.util.LanguageHolder
import com.galveren.app.core.util.UserPrefsRepository
import kotlinx.coroutines.launch
import org.koin.compose.koinInject
import ui.theme.AppFonts
import app.language.settings.LanguageOption
import ui.theme.LocalAppColors

/**
 * Accent color
 */
val accentColor = Color(0xFF3184FF)

/**
 * Supported languages with flags and native names
 */
val languages = listOf(
    LanguageOption("de", "🇩🇪", "Deutsch"),
    LanguageOption("en", "🇬🇧", "English"),
    LanguageOption("fr", "🇫🇷", "Français"),
    LanguageOption("es", "🇪🇸", "Español"),
    LanguageOption("ru", "🇷🇺", "Русский"),
    LanguageOption("cs", "🇨🇿", "Čeština")
)

/**
 * Texts shown after a language change, by language
 */
val legalTexts = mapOf(
    "de" to LegalText(
        "Sprache geändert",
        "Die App zeigt nun Inhalte in der neuen Sprache."
    ),
    "en" to LegalText(
        "Language changed",
        "The app will now display content in the new language."
    ),
    "fr" to LegalText(
        "Langue modifiée",
        "L'app affichera désormais le contenu dans la nouvelle langue."
    ),
    "es" to LegalText(
        "Idioma cambiado",
        "La app mostrará ahora el contenido en el nuevo idioma."
    ),
    "ru" to LegalText(
        "Язык изменён",
        "Приложение теперь отображает содержимое на новом языке."
    ),
    "cs" to LegalText(
        "Jazyk změněn",
        "Aplikace nyní zobrazí obsah v novém jazyce."
    )
)

@Composable
fun Content() {
    val colors = LocalAppColors.current
    val prefs: UserPrefsRepository = koinInject()
    val scope = rememberCoroutineScope()
    // Recomposes whenever LanguageHolder emits, which updates the header label and the highlighted
    // row; nothing in this composable writes to that flow directly.
    val currentLanguage by LanguageHolder.language.collectAsState()
    var showLegalDialog by remember { mutableStateOf(false) }
    // Holds the code whose confirmation text is shown. It is set before the preference write
    // starts, so the dialog uses the newly chosen language: switching from en to fr shows "Langue
    // modifiée". The initial "de" would only be read if the dialog opened before any selection,
    // and the shown code never does that.
    var legalKey by remember { mutableStateOf("de") }

    var expanded by remember { mutableStateOf(false) }
    // Animates between 0 and 180 degrees so the down arrow points up while the list is open; the
    // value is applied with Modifier.rotate on the icon.
    val chevronRotation by animateFloatAsState(
        targetValue = if (expanded) 180f else 0f,
        label = "chevron"
    )

    // Find current language option
    val currentOption = languages.find { it.code == currentLanguage }

    Box(
        modifier = Modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(20.dp))
            .background(colors.cardBackground)
            .padding(20.dp)
    ) {
        Column(verticalArrangement = Arrangement.spacedBy(12.dp)) {
            // Header Row: Icon + Title + current language + Rotating Chevron
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .clickable { expanded = !expanded },
                horizontalArrangement = Arrangement.spacedBy(8.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(text = "🌍", fontSize = 20.sp)
                Text(
                    text = stringResource(R.string.language_section_title),
                    color = colors.textPrimary,
                    fontSize = 16.sp,
                    fontWeight = FontWeight.Bold,
                    fontFamily = AppFonts.primary,
                    modifier = Modifier.weight(1f)
                )

                // Current language
                if (currentOption != null) {
                    // Only drawn when the current code matches an entry in languages; an unknown
                    // code such as "it" leaves the header with just the title and chevron.
                    Text(
                        text = "${currentOption.flag} ${currentOption.name}",
                        color = colors.textSecondary,
                        fontSize = 13.sp
                    )
                }

                // Chevron turns when the section is expanded
                Icon(
                    imageVector = Icons.Default.KeyboardArrowDown,
                    contentDescription = null,
                    modifier = Modifier.rotate(chevronRotation),
                    tint = colors.textSecondary
                )
            }

            // Expanded: Show all language options
            AnimatedVisibility(visible = expanded) {
                Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
                    // Rows are drawn in the fixed list order, and the active code is set apart
                    // only by textPrimary against textSecondary for the others.
                    languages.forEach { option ->
                        Text(
                            text = "${option.flag} ${option.name}",
                            color = if (option.code == currentLanguage) colors.textPrimary else colors.textSecondary,
                            modifier = Modifier
                                .fillMaxWidth()
                                .clickable {
                                    // Collapses the list on every tap, including a tap on the
                                    // language that is already active, which does nothing else.
                                    expanded = false
                                    if (option.code != currentLanguage) {
                                        legalKey = option.code
                                        // The write runs in the composition's scope, so it is
                                        // cancelled if Content leaves composition. showLegalDialog
                                        // becomes true only after setLanguage returns, so the
                                        // dialog never appears before that call has finished.
                                        scope.launch {
                                            prefs.setLanguage(option.code)
                                            showLegalDialog = true
                                        }
                                    }
                                }
                        )
                    }
                }
            }
        }
    }

    // Confirmation dialog after a language change
    if (showLegalDialog) {
        // Every code in languages has an entry in legalTexts, so the lookup matches; the fallback
        // and its !! depend on the "de" entry staying in the map.
        val legal = legalTexts[legalKey] ?: legalTexts["de"]!!

        // Drawn outside the card Box, so it does not depend on expanded; both dismissing and OK
        // only clear the flag and leave the stored language as it was set.
        AlertDialog(
            onDismissRequest = { showLegalDialog = false },
            title = { Text(legal.title, color = colors.textPrimary) },
            text = { Text(legal.content, color = colors.textSecondary) },
            confirmButton = {
                TextButton(onClick = { showLegalDialog = false }) {
                    Text("OK")
                }
            },
            containerColor = colors.surface,
            titleContentColor = colors.textPrimary,
            textContentColor = colors.textSecondary
        )
    }
}
