/*
 * Carries a total and four component Float scores, all required, with no defaults.
 */
package com.galveren.app.core.data.model

data class DreamHealthScore(
    val total: Float,
    val agency: Float,
    val reflectionDepth: Float,
    val integrationRate: Float,
    val recallConsistency: Float
)
