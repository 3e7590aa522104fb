/*
 * Reports a required status string; every other health field, such as ai_mode or image_generation,
 * is nullable and defaults to null.
 */
package com.galveren.app.core.network.dto

import U5.b_2

data class HealthDto(
    @b_2("status") val status: String,
    @b_2("ai_mode") val aiMode: String? = null,
    @b_2("ai_provider") val aiProvider: String? = null,
    @b_2("supabase_mode") val supabaseMode: String? = null,
    @b_2("image_generation") val imageGeneration: Boolean? = null,
    @b_2("ai_service_available") val aiServiceAvailable: Boolean? = null
)
