/*
 * Immutable per-user settings whose defaults apply whenever a field is omitted.
 */
package com.galveren.app.core.data.model

data class UserPreferences(
    val theme: String = "dark",
    val avatarId: String = "moon",
    val notificationsEnabled: Boolean = true,
    val defaultAnalysisType: AnalysisType = AnalysisType.GENERAL
)
