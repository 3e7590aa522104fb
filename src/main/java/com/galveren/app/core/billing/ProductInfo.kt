/*
 * Holds one listed product; the offer token is private and is read through getOfferToken.
 */
package com.galveren.app.core.billing

/**
 * One product as the billing service lists it: its id, the price as the store formats it for the
 * user, and the offer token a subscription purchase is started with (none for one-time products).
 */
class ProductInfo(
    val productId: String,
    val formattedPrice: String,
    private val offerToken: String?,
) {
    fun getOfferToken(): String? = offerToken
}
