/*
 * Declares the billing calls in their order of use: list products, launch a purchase, collect its
 * result from the flow, then verify and acknowledge its token.
 */
package com.galveren.app.core.billing

import android.app.Activity
import kotlinx.coroutines.flow.Flow

/**
 * The billing service behind the paywall, in the style of Play Billing: products with offer tokens,
 * a purchase flow whose outcome arrives on [purchaseUpdates], then verify and acknowledge by token.
 */
interface BillingProvider {
    /** One result per purchase flow that [launchPurchase] started. */
    val purchaseUpdates: Flow<PurchaseResult>

    suspend fun queryProducts(): List<ProductInfo>

    /**
     * Returns at once; pass the product's offer token, or null for a one-time product.
     */
    fun launchPurchase(activity: Activity, productId: String, offerToken: String?)

    /** Whether the service holds this token as a paid purchase of this product. */
    suspend fun verifyPurchase(purchaseToken: String, productId: String): Boolean

    /** Confirms the purchase; a consumable one (a single analysis) is used up by it. */
    suspend fun acknowledgePurchase(purchaseToken: String, consumable: Boolean)
}
