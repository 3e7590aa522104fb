/*
 * Collects one dream entry's fields; only title and content lack defaults.
 */
package com.galveren.app.core.data.model

import java.time.LocalDateTime

/**
 * The date default runs on every construction, so each instance gets the time it was built.
 */
data class DreamInput(
    val title: String,
    val content: String,
    val date: LocalDateTime = LocalDateTime.now(),
    val mood: DreamMood? = null,
    val tags: List<String> = emptyList(),
    val isLucid: Boolean = false,
    val recurring: Boolean = false,
    val intensity: Int = 5,
    val clarity: Int = 5,
    val emotions: List<String> = emptyList(),
    val lucidityScore: Float = 0f
)
