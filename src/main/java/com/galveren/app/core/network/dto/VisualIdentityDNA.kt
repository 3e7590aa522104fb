/*
 * Combines four required nested values, namely color climate, light signature, material language
 * and atmospheric signature, into one record with no defaults.
 */
package com.galveren.app.core.network.dto

import U5.b_2

data class VisualIdentityDNA(
    @b_2("colorClimate") val colorClimate: ColorClimate,
    @b_2("lightSignature") val lightSignature: LightSignature,
    @b_2("materialLanguage") val materialLanguage: MaterialLanguage,
    @b_2("atmosphericSignature") val atmosphericSignature: AtmosphericSignature,
)
