/*
 * Pairs an AetherCategory with its count and percentage share.
 */
package com.galveren.app.core.data.model

import com.galveren.app.feature.aether.AetherCategory

data class CategoryStats(
    val category: AetherCategory,
    val count: Int,
    val percentage: Float
)
