package com.galveren.app.feature.aether

import com.galveren.app.R

/**
 * The Aether screen's selector: the community view, all categories at once, and the ten emotion
 * categories whose names are the ids of dream_tags.json (DreamTagRegistry maps them by name).
 */
enum class AetherCategory(val labelRes: Int) {
    COMMUNITY(R.string.aether_category_community),
    ALL(R.string.aether_category_all),
    ANGST(R.string.aether_category_angst),
    TRENNUNG(R.string.aether_category_trennung),
    WUT(R.string.aether_category_wut),
    SCHAM(R.string.aether_category_scham),
    NAEHE(R.string.aether_category_naehe),
    FREUDE(R.string.aether_category_freude),
    VERWIRRUNG(R.string.aether_category_verwirrung),
    MACHT(R.string.aether_category_macht),
    WANDEL(R.string.aether_category_wandel),
    TIEFE(R.string.aether_category_tiefe)
}
