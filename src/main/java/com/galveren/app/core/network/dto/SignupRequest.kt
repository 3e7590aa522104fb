/*
 * Groups email, password and name, all three required with no defaults.
 */
package com.galveren.app.core.network.dto

import U5.b_2

data class SignupRequest(
    @b_2("email") val email: String,
    @b_2("password") val password: String,
    @b_2("name") val name: String
)
