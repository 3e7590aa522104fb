/*
 * Holds a status, an encoded image string and prompt text, plus an optional VisualMatrix that
 * defaults to null.
 */
package com.galveren.app.core.network.dto

import U5.b_2

data class VisionV7Response(
    @b_2("status")
    val status: String,

    @b_2("image_base64")
    val imageBase64: String,

    @b_2("prompt")
    val prompt: String,

    @b_2("matrix")
    val matrix: VisualMatrix? = null
)
