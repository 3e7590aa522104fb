/*
 * A generic envelope holding a success flag, a nullable payload, and an optional error and
 * message.
 */
package com.galveren.app.core.network.dto

import U5.b_2

data class ApiResponse<T>(
    @b_2("success") val success: Boolean,
    @b_2("data")    val data: T?,
    @b_2("error")   val error: ApiError? = null,
    @b_2("message") val message: String? = null
)
