/*
 * Bridges plain call sites to the subscription composables: each function wraps one
 * SubscriptionComponents call in a composable lambda and runs it with the composer the caller
 * passed. The content then joins the caller's composition at that point, and the functions keep no
 * state of their own.
 */
package app.settings

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import app.subscription.SubscriptionViewModel
import com.galveren.app.core.data.model.SubscriptionInfo

/** SubscriptionComponents' plan card in the lowered call form of the profile body. */
object PurchaseViews {
    /** SubscriptionComponents.subscriptionSection with the same arguments; a null action does nothing. */
    fun subscriptionCard(
        subscriptionInfo: SubscriptionInfo, isSelected: Boolean, viewModel: SubscriptionViewModel?, onManage: (() -> Unit)?,
        onCancel: (() -> Unit)?, onRestore: (() -> Unit)?, onRowClick: () -> Unit, composer: Composer, changed: Int,
    ) {
        // subscriptionSection takes non-null callbacks, so these elvis fallbacks are what let
        // callers pass null.
        val content: @Composable () -> Unit = {
            SubscriptionComponents.subscriptionSection(subscriptionInfo, isSelected, viewModel, onManage ?: {}, onCancel ?: {}, onRestore ?: {}, onRowClick)
        }
        // Compose runs a composable lambda as a function that takes a Composer and an Int, which
        // Kotlin's types cannot express, so the cast is unchecked.
        @Suppress("UNCHECKED_CAST")
        (content as (Composer, Int) -> Unit).invoke(composer, 0)
    }

    /** SubscriptionComponents.purchaseHistoryRow (a row of the purchase history card) with the same arguments. */
    fun purchaseHistoryRow(row: PurchaseRow, count: Int, onClick: () -> Unit, composer: Composer, changed: Int) {
        val content: @Composable () -> Unit = { SubscriptionComponents.purchaseHistoryRow(row, count, onClick) }
        @Suppress("UNCHECKED_CAST")
        (content as (Composer, Int) -> Unit).invoke(composer, 0)
    }
}
