/*
 * Holds one batch image as base64 text along with its prompt.
 */
package com.galveren.app.core.network.dto

import U5.b_2

data class VisionV7BatchImageResult(
    @b_2("image_base64") val imageBase64: String,
    @b_2("prompt") val prompt: String
)
