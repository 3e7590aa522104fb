/*
 * Holds a status and images in a string-keyed map that defaults to empty, with a nullable error
 * map and a nullable remaining quota.
 */
package com.galveren.app.core.network.dto

import U5.b_2

data class VisionV7BatchResponse(
    @b_2("status") val status: String,
    @b_2("images") val images: Map<String, VisionV7BatchImageResult> = emptyMap(),
    @b_2("errors") val errors: Map<String, String>? = null,
    @b_2("quota_remaining") val quotaRemaining: Int? = null
)
