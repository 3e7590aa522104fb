/*
 * Lists the fixed dream atmospheres, each pairing a lowercase lookup key with a string resource
 * label and an emoji; fromKey turns a stored key string back into its constant.
 */
package com.galveren.app.core.data.model

import androidx.annotation.StringRes
import com.galveren.app.R

enum class DreamAtmosphere(
    val key: String,
    @StringRes val labelRes: Int,
    val emoji: String
) {
    MYSTISCH_SURREAL("mystisch", R.string.atmosphere_mystisch, "🌌"),
    BEKLEMMEND("beklemmend", R.string.atmosphere_beklemmend, "😰"),
    MELANCHOLISCH("melancholisch", R.string.atmosphere_melancholisch, "🌧\uFE0F"),
    EUPHORISCH("euphorisch", R.string.atmosphere_euphorisch, "✨"),
    GETRIEBEN("getrieben", R.string.atmosphere_getrieben, "⏱\uFE0F"),
    FRIEDVOLL("friedvoll", R.string.atmosphere_friedvoll, "🕊\uFE0F"),
    BEDROHLICH("bedrohlich", R.string.atmosphere_bedrohlich, "🌑"),
    ABSURD("absurd", R.string.atmosphere_absurd, "🎭"),
    NUECHTERN("nuechtern", R.string.atmosphere_nuechtern, "📋"),
    EINSAM("einsam", R.string.atmosphere_einsam, "🏝\uFE0F"),
    AGGRESSIV("aggressiv", R.string.atmosphere_aggressiv, "⚡"),
    OFFENBAREND("offenbarend", R.string.atmosphere_offenbarend, "💡");

    companion object {
        /**
         * Null input gives null; the input is lowercased before matching, so "Absurd" finds
         * ABSURD, while "mystisch_surreal" finds nothing because matching uses key, not the
         * constant name.
         */
        fun fromKey(key: String?): DreamAtmosphere? {
            return key?.let { target ->
                entries.firstOrNull { it.key == target.lowercase() }
            }
        }
    }
}
