/*
 * Purchase record where type and status are required, while amount, currency, description and
 * createdAt may be null.
 */
package com.galveren.app.core.data.model

data class PurchaseHistoryEntry(
    val type: String,
    val amount: Double?,
    val currency: String?,
    val status: String,
    val description: String?,
    val createdAt: String?
)
