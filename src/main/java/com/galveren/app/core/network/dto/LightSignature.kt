/*
 * Groups four required strings about light, none of which is nullable or has a default.
 */
package com.galveren.app.core.network.dto

import U5.b_2

data class LightSignature(
    @b_2("direction") val direction: String,
    @b_2("quality") val quality: String,
    @b_2("intensity") val intensity: String,
    @b_2("dreamQuality") val dreamQuality: String
)
