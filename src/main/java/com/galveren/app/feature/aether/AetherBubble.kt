package com.galveren.app.feature.aether

/**
 * Eine Aether-Blase mit Text, Häufigkeit, optionaler Kategorie und Anzeigetext.
 */
data class AetherBubble(
    val text: String,
    val frequency: Int,
    val category: AetherCategory?,
    val displayText: String
)
