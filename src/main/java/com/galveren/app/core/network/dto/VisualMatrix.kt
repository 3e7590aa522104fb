/*
 * Describes a scene through seven text fields, from setting to style, each defaulting to an empty
 * string so any subset can be passed.
 */
package com.galveren.app.core.network.dto

import U5.b_2

data class VisualMatrix(
    @b_2("setting") val setting: String = "",
    @b_2("figure") val figure: String = "",
    @b_2("action") val action: String = "",
    @b_2("mood") val mood: String = "",
    @b_2("symbol") val symbol: String = "",
    @b_2("light") val light: String = "",
    @b_2("style") val style: String = ""
)
