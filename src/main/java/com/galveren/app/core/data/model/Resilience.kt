/*
 * Plain value pair of a type string and its description.
 */
package com.galveren.app.core.data.model

data class Resilience(
    val type: String,
    val description: String
)
