/*
 * Holds a user's identity and timestamps as strings, with subscription status defaulting to "FREE"
 * and preferences to null.
 */
package com.galveren.app.core.network.dto

import U5.b_2

data class UserDto(
    @b_2("id") val id: String,
    @b_2("email") val email: String,
    @b_2("name") val name: String,
    @b_2("created_at") val createdAt: String,
    @b_2("updated_at") val updatedAt: String,
    @b_2("subscription_status") val subscriptionStatus: String = "FREE",
    @b_2("preferences") val preferences: UserPreferencesDto? = null
)
