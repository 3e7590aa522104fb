/*
 * Describes a failure by a code and a message, with optional free-form details.
 */
package com.galveren.app.core.network.dto

import U5.b_2

data class ApiError(
    @b_2("code")    val code: String,
    @b_2("message") val message: String,
    @b_2("details") val details: Map<String, Any>? = null
)
