/*
 * Groups four required values with no defaults: two Boolean flags, an integer coherence score and
 * a string describing estimated visual harmony.
 */
package com.galveren.app.core.network.dto

import U5.b_2

data class VisualCoherenceMetadata(
    @b_2("binding_visual_laws_applied") val bindingVisualLawsApplied: Boolean,
    @b_2("triptychon_coherence_score") val triptychonCoherenceScore: Int,
    @b_2("unified_color_climate") val unifiedColorClimate: Boolean,
    @b_2("estimated_visual_harmony") val estimatedVisualHarmony: String,
)
