/*
 * Bundles the email and password strings for a login call; both are required.
 */
package com.galveren.app.core.network.dto

import U5.b_2

data class LoginRequest(
    @b_2("email") val email: String,
    @b_2("password") val password: String
)
