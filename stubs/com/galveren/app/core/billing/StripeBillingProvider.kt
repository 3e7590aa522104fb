// Stand-in for the missing Stripe billing provider (billing services are not rebuilt). It holds
// what DefinitionDispatcher kind 9 hands it, lists the app's three products and sells nothing: every
// purchase flow ends in an error, so every user stays unpaid. Only a test's own call may set
// [approvePurchasesForTest]; then a flow ends paid and its token verifies until it is consumed.
package com.galveren.app.core.billing

import android.app.Activity
import app.billing.BillingScopeProvider
import com.google.gson.Gson
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import okhttp3.OkHttpClient
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap

class StripeBillingProvider(
    val client: OkHttpClient,
    val gson: Gson,
    val scopeProvider: BillingScopeProvider,
) : BillingProvider {
    /** Tests only: when true, a purchase flow of a listed product ends paid. The app never sets it. */
    @Volatile
    var approvePurchasesForTest: Boolean = false

    /** Paid purchases: token to product id. */
    private val paid = ConcurrentHashMap<String, String>()
    private val updates = MutableSharedFlow<PurchaseResult>(extraBufferCapacity = 16)

    override val purchaseUpdates: Flow<PurchaseResult> = updates

    // Prices as the paywall's fallbacks and the settings' plan rows give them.
    override suspend fun queryProducts(): List<ProductInfo> = listOf(
        ProductInfo("galveren_single_analysis", "2,99 €", null),
        ProductInfo("galveren_premium_yearly", "59,90 €", "galveren_premium_yearly:base"),
        ProductInfo("galveren_premium_monthly", "7,99 €", "galveren_premium_monthly:base"),
    )

    override fun launchPurchase(activity: Activity, productId: String, offerToken: String?) {
        val listed = productId in setOf("galveren_single_analysis", "galveren_premium_yearly", "galveren_premium_monthly")
        if (!approvePurchasesForTest || !listed) {
            updates.tryEmit(PurchaseResult.Error(3, "Billing unavailable: the stand-in sells nothing"))
            return
        }
        val token = "standin-" + UUID.randomUUID()
        paid[token] = productId
        updates.tryEmit(PurchaseResult.Success(token, productId, "GPA.standin-" + token.takeLast(8)))
    }

    override suspend fun verifyPurchase(purchaseToken: String, productId: String): Boolean =
        paid[purchaseToken] == productId

    override suspend fun acknowledgePurchase(purchaseToken: String, consumable: Boolean) {
        if (consumable) paid.remove(purchaseToken)
    }
}
