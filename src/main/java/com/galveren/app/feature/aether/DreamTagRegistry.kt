/*
 * Loads dream tags grouped by category from the bundled dream_tags.json once, builds lookup maps
 * keyed by AetherCategory and by lowercased German tag name, and uses them to suggest, classify
 * and translate tags. loadData must run before any other member is touched, since every index is a
 * lateinit field that buildIndexes fills in a single pass.
 */
package com.galveren.app.feature.aether

import com.galveren.app.GalverenApplication
import com.google.gson.Gson
import kotlin.random.Random

/**
 * Container für Traum-Stichwörter, gruppiert nach Kategorien.
 *
 * Tag lookups are built once from the bundled dream_tags.json; every accessor except loadData
 * assumes loadData has already run.
 */
internal object DreamTagRegistry {

    private data class TagData(
        val categories: List<CategoryEntry>
    )

    private data class CategoryEntry(
        val id: String,
        val emoji: String,
        val colorHex: String,
        val tags: List<TagEntry>
    )

    // Ein Stichwort in allen unterstützten Sprachen
    private data class TagEntry(
        val de: String,
        val en: String,
        val fr: String,
        val es: String,
        val ru: String,
        val cs: String
    )


    /**
     * Volatile so the unsynchronized first check in loadData sees a fully written value from
     * another thread.
     */
    @Volatile private lateinit var _data: TagData

    private val gson = Gson()

    private lateinit var _tagsByCategory : LinkedHashMap<AetherCategory, List<String>>
    val tagsByCategory : LinkedHashMap<AetherCategory, List<String>> get() = _tagsByCategory

    private lateinit var _tagToCategory : LinkedHashMap<String, AetherCategory>

    private lateinit var _categoryEmojis : LinkedHashMap<AetherCategory, String>
    val categoryEmojis : LinkedHashMap<AetherCategory, String> get() = _categoryEmojis

    private lateinit var _categoryColorHex : LinkedHashMap<AetherCategory, Long>
    val categoryColorHex : LinkedHashMap<AetherCategory, Long> get() = _categoryColorHex

    private lateinit var _allTagsFlat : List<String>
    val allTagsFlat : List<String> get() = _allTagsFlat

    fun loadData(app: GalverenApplication) {
        // Double-checked locking: the outer check skips the lock after the first load, and the
        // inner check stops a second thread that was waiting on the lock from parsing the file
        // again.
        if (::_data.isInitialized) return
        synchronized(this) {
            if (::_data.isInitialized) return
            val stream = app.applicationContext.assets.open("dream_tags.json")
            val reader = stream.bufferedReader(Charsets.UTF_8)
            val json = reader.readText()
            _data = gson.fromJson(json, TagData::class.java)
            buildIndexes()
        }
    }

    private fun buildIndexes() {
        val tbc = LinkedHashMap<AetherCategory, List<String>>()
        val ttc = LinkedHashMap<String, AetherCategory>()
        val ce  = LinkedHashMap<AetherCategory, String>()
        val cc  = LinkedHashMap<AetherCategory, Long>()

        for (cat in _data.categories) {
            // Categories whose id is not an AetherCategory constant name are skipped entirely, so
            // their tags appear in no index.
            val enum = runCatching { AetherCategory.valueOf(cat.id) }.getOrNull() ?: continue
            val names = cat.tags.map { it.de }
            tbc[enum] = names
            // If two categories share a tag name, ignoring case, the later category overwrites the
            // earlier one in this lookup.
            names.forEach { ttc[it.lowercase()] = enum }
            ce[enum] = cat.emoji
            // Parsed as base-16 digits, so "FF336699" becomes 4281558681; a "#" prefix or other
            // non-hex text throws NumberFormatException.
            cc[enum] = cat.colorHex.toLong(16)
        }
        _tagsByCategory   = tbc
        _tagToCategory    = ttc
        _categoryEmojis   = ce
        _categoryColorHex = cc
        _allTagsFlat      = tbc.values.flatten()
    }

    /**
     * Returns at most three tags, and the same text always yields the same tags.
     */
    fun suggestTags(content: String): List<String> {
        val lower = content.lowercase()

        // 1. Primary: tags that literally appear in the dream text
        val exact = _allTagsFlat
            .filter { lower.contains(it.lowercase()) }
            .distinctBy { it.lowercase() }
            .take(3)
        // Three tags found in the text are enough, so no random tags are drawn.
        if (exact.size >= 3) return exact.take(3)

        // 2. Secondary: which categories are already covered
        val coveredCategories = exact.mapNotNull { categoryForTag(it) }.toSet()

        // 3. Deterministic seed: content.hashCode() consistent per dream
        val rng = Random(content.hashCode().toLong())

        // 4. Pick 1 tag from each uncovered category
        val suggestions = mutableListOf<String>()
        // Example: with exact = ["Wasser"], two shuffled uncovered categories each give one seeded
        // random tag, and the result is [s1, s2, "Wasser"].
        _tagsByCategory.entries
            .filter { it.key !in coveredCategories }
            .shuffled(rng)
            .forEach { (_, tags) ->
                if (suggestions.size + exact.size < 3) {
                    suggestions.add(tags.random(rng))
                }
            }

        return (suggestions + exact).take(3)
    }

    /**
     * Case-insensitive, but it matches only German tag names.
     */
    fun categoryForTag(tag: String): AetherCategory? = _tagToCategory[tag.lowercase()]

    fun firstCategory(tags: List<String>): AetherCategory? =
        tags.mapNotNull { categoryForTag(it) }.firstOrNull()

    /**
     * Scans categories in file order and uses the first tag whose German name matches;
     * unrecognized language codes fall back to German.
     */
    fun localizeTag(tag: String, langCode: String): String {
        for (cat in _data.categories) {
            val entry = cat.tags.firstOrNull { it.de.equals(tag, ignoreCase = true) } ?: continue
            return when (langCode) {
                "cs" -> entry.cs
                "fr" -> entry.fr
                "es" -> entry.es
                "en" -> entry.en
                "ru" -> entry.ru
                else  -> entry.de
            }
        }
        return tag // fallback: return the tag unchanged
    }
}
