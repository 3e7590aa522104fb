/*
 * Describes one perspective: its position and type, a base64 image, its prompt, visual DNA and a
 * fidelity scale result.
 */
package com.galveren.app.core.network.dto

import U5.b_2

data class VisionV6Perspective(
    @b_2("position") val position: String,
    @b_2("perspective_type") val perspectiveType: String,
    @b_2("image_base64") val imageBase64: String,
    @b_2("prompt") val prompt: String,
    @b_2("visual_dna") val visualDna: VisualIdentityDNA,
    @b_2("fidelity_scale") val fidelityScale: FidelityScaleResult
)
