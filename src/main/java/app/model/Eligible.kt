/*
 * Eligibility case carrying a list of preferred brands and an optional initial brand.
 */
package app.model

import app.parcel.Brand

data class Eligible(
    val preferredBrands: List<Brand>,
    val initialBrand: Brand?
) : Eligibility
