package com.galveren.app.core.util

import android.content.Context
import android.content.res.Configuration
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import java.util.Locale

/**
 * The app's language as a locale: the current code (LanguageHolder, which UserPrefsRepository
 * keeps in step with the stored preference) and the content whose resources resolve in it.
 */
object AppLocale {
    /** The current language code (de, en, fr, es, ru, cs). */
    @JvmStatic
    fun current(): String = LanguageHolder.getCurrentLanguage()

    /**
     * A context over [base] whose resources are those of [language]: a ResourcesContextWrapper, so
     * that everything else (activity, view model store) stays the base's.
     */
    @JvmStatic
    fun wrap(base: Context, language: String): Context {
        val configuration = Configuration(base.resources.configuration)
        configuration.setLocale(Locale(language))
        return ResourcesContextWrapper(base, base.createConfigurationContext(configuration).resources)
    }

    /** [content] under the current language; a language change recomposes it in the new one. */
    @Composable
    fun Localized(content: @Composable () -> Unit) {
        val language by LanguageHolder.language.collectAsState()
        val base = LocalContext.current
        val localized = remember(base, language) { wrap(base, language as String) }
        CompositionLocalProvider(
            LocalContext provides localized,
            LocalConfiguration provides localized.resources.configuration,
        ) { content() }
    }
}
