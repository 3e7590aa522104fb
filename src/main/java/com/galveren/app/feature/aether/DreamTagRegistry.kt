package com.galveren.app.feature.aether

/**
 * Container für Traum-Stichwörter, gruppiert nach Kategorien.
 */
internal class DreamTagRegistry {

    /**
     * Top-level holder; tags are reachable only through their category, so a tag without a
     * category cannot be stored.
     */
    private data class TagData(
        val categories: List<CategoryEntry>
    )

    /**
     * Emoji and colour are kept per category, not per tag; every tag in the list shares them.
     */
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
}
