/*
 * Bundles a dream's id, text and requested image type with a language that defaults to "de" when
 * omitted.
 */
package com.galveren.app.core.network.dto

import U5.b_2

data class VisionV7Request(
    @b_2("dream_id")
    val dreamId: String,

    @b_2("dream_text")
    val dreamText: String,

    @b_2("image_type")
    val imageType: String,

    @b_2("lang")
    val lang: String = "de"
)
