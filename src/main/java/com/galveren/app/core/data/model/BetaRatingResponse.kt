package com.galveren.app.core.data.model

import json.JsonName

/**
 * Reponse de notation beta, avec les metadonnees de l'appareil
 * (app_version, device_model, android_version, locale, release_mode).
 * Les champs JSON sont en snake_case.
 */
data class BetaRatingResponse(
    @field:JsonName("stars") val stars: Int,
    @field:JsonName("review_text") val reviewText: String?,
    @field:JsonName("submitted_at") val submittedAt: String,
    @field:JsonName("app_version") val appVersion: String,
    @field:JsonName("device_model") val deviceModel: String,
    @field:JsonName("android_version") val androidVersion: Int,
    @field:JsonName("locale") val locale: String,
    @field:JsonName("release_mode") val releaseMode: String,
)
