/*
 * Implements a no-argument function type, so an instance can be passed directly as a click
 * handler. Each call writes the fixed label into titleState and replaces contentState with a
 * document fetched for the language LanguageHolder reports at that moment, not at construction.
 */
package app.settings

import androidx.compose.runtime.MutableState
import com.galveren.app.core.util.LanguageHolder
import com.galveren.app.core.util.LegalContentLoader

/**
 * Sets the legal dialog title and loads the matching document for the
 * current language: 0 → privacy policy, 1 → terms, otherwise → imprint.
 */
internal class LegalLinkAction(
    private val label: String,
    private val titleState: MutableState<String>,
    private val contentState: MutableState<String>,
    private val kind: Int,
) : () -> Unit {
    override fun invoke() {
        val language = LanguageHolder.getCurrentLanguage()
        // Any kind other than 0 or 1, including negative values, loads the imprint.
        when (kind) {
            0 -> {
                titleState.value = this.label
                contentState.value = LegalContentLoader.getPrivacyPolicy(language)
            }
            1 -> {
                titleState.value = this.label
                contentState.value = LegalContentLoader.getTermsOfService(language)
            }
            else -> {
                titleState.value = this.label
                contentState.value = LegalContentLoader.getImprint(language)
            }
        }
    }
}
