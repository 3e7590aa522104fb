/*
 * Immutable snapshot of the Aether screen; changes are made by copying it with new values.
 */
package com.galveren.app.feature.aether

data class AetherUiState(
    val isLoading: Boolean,
    val trends: GlobalTrends?,
    val selectedCategory: AetherCategory,
    val bubbles: List<AetherBubble>,
    val error: String?
)
