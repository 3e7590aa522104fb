/*
 * Holds a single refresh token string, which has no default.
 */
package com.galveren.app.core.network.dto

import U5.b_2

data class RefreshTokenRequest(
    @b_2("refresh_token") val refreshToken: String
)
