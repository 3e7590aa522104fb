/*
 * Describes a material with three required strings that are not nullable and have no defaults.
 */
package com.galveren.app.core.network.dto

import U5.b_2

data class MaterialLanguage(
    @b_2("primary") val primary: String,
    @b_2("texture") val texture: String,
    @b_2("interaction") val interaction: String
)
