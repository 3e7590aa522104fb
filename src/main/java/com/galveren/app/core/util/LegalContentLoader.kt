package com.galveren.app.core.util

import android.content.Context
import com.google.gson.Gson
import java.io.BufferedReader
import java.io.InputStreamReader

/**
 * Loads legal documents (Imprint, Privacy Policy, ToS) from JSON assets
 * for the requested language.
 *
 * Supported languages: de, en, fr, es, ru, cs
 * Fallback: de (if the language is not in the list or its file fails to load)
 */
object LegalContentLoader {

    private val gson = Gson()
    /**
     * Keyed by resolved language, so it holds at most six entries. A language whose file fails
     * keeps the "de" document under its own key, and an empty document is cached too, so failed
     * loads are not retried.
     */
    private val cached: MutableMap<String, LegalContent.LegalDoc> = mutableMapOf()

    // Must be set before any document is loaded
    lateinit var appContext: Context

    private val supportedLanguages = setOf("de", "en", "fr", "es", "ru", "cs")

    private fun getDocument(lang: String): LegalContent.LegalDoc {
        // Unsupported codes, including region forms like "de-AT", share the "de" entry.
        val key = if (lang in supportedLanguages) lang else "de"
        return cached.getOrPut(key) { loadDocument(key) }
    }

    fun getImprint(lang: String): String = getDocument(lang).imprint
    fun getPrivacyPolicy(lang: String): String = getDocument(lang).privacyPolicy
    fun getTermsOfService(lang: String): String = getDocument(lang).termsOfService

    private fun loadDocument(lang: String): LegalContent.LegalDoc {
        // If appContext was never set, the access throws inside this try and takes the fallback
        // path like any other load failure.
        return try {
            val inputStream = appContext.assets.open("legal/$lang.json")
            val reader = BufferedReader(InputStreamReader(inputStream, Charsets.UTF_8))
            val json = reader.readText()
            gson.fromJson(json, LegalContent.LegalDoc::class.java)
        } catch (e: Exception) {
            // If the requested language fails, try "de" as fallback
            if (lang != "de") loadDocument("de") else LegalContent.LegalDoc("", "", "")
        }
    }
}
