package com.galveren.app.core.billing

/**
 * Closed set of outcomes for one purchase flow, so a `when` over it needs no else branch; only
 * Success carries a token and product, and Error keeps the numeric code beside its message.
 */
sealed class PurchaseResult {

    /** L'achat a réussi. */
    data class Success(
        /** Token d'achat Google. */
        val purchaseToken: String,
        /** Identifiant du produit acheté. */
        val productId: String,
        /** Order ID Google Play. */
        val orderId: String?,
    ) : PurchaseResult()

    /** L'achat est en attente (ex: paiement différé). */
    data object Pending : PurchaseResult()

    /** L'utilisateur a annulé le flux d'achat. */
    data object Cancelled : PurchaseResult()

    /** Une erreur est survenue pendant l'achat. */
    data class Error(
        val code: Int,
        val message: String,
    ) : PurchaseResult()
}
