/*
 * Holds a login result: an access token, an optional refresh token, an expiry value and the user
 * record.
 */
package com.galveren.app.core.network.dto

import U5.b_2

data class AuthResponse(
    @b_2("access_token")  val accessToken: String,
    @b_2("refresh_token") val refreshToken: String?,
    @b_2("expires_in")    val expiresIn: Long,
    @b_2("user")          val user: UserDto
)
