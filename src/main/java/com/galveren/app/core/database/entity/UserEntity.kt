/*
 * Immutable user record with account timestamps, subscription status and preferences.
 */
package com.galveren.app.core.database.entity

import java.time.LocalDateTime

/**
 * Unless given, subscriptionStatus defaults to "FREE" and preferences to an empty JSON object.
 */
data class UserEntity (
    val id: String,
    val email: String,
    val name: String,
    val createdAt: LocalDateTime,
    val updatedAt: LocalDateTime,
    val subscriptionStatus: String = "FREE",
    val preferences: String = "{}" // JSON blob
)
