/*
 * Immutable account record: identity, creation and update times, subscription status defaulting to
 * FREE, and default preferences.
 */
package com.galveren.app.core.data.model

import java.time.LocalDateTime

data class User(
    val id: String,
    val email: String,
    val name: String,
    val createdAt: LocalDateTime,
    val updatedAt: LocalDateTime,
    val subscriptionStatus: SubscriptionStatus = SubscriptionStatus.FREE,
    val preferences: UserPreferences = UserPreferences()
)
