/*
 * Bundles the lichtScore and schattenScore floats with an integer totalDreams count.
 */
package com.galveren.app.core.data.model

data class LichtSchattenData(
    val lichtScore: Float,
    val schattenScore: Float,
    val totalDreams: Int
)
