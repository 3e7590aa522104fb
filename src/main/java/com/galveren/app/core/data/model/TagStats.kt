package com.galveren.app.core.data.model

import com.galveren.app.feature.aether.AetherCategory

/** A tag with its frequency. */
data class TagStats(
    val tag: String,
    val count: Int,
    val category: AetherCategory?,
)
