/*
 * User settings mapped to snake_case JSON keys; every field has a default, so omitted keys keep
 * them.
 */
package com.galveren.app.core.network.dto

import com.google.gson.annotations.SerializedName

data class UserPreferencesDto(
    @SerializedName("theme")
    val theme: String = "dark",
    @SerializedName("notifications_enabled")
    val notificationsEnabled: Boolean = true,
    @SerializedName("default_analysis_type")
    val defaultAnalysisType: String = "GENERAL"
)
