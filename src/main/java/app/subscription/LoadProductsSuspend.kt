/*
 * Stores the loaded products in the UI state; getOrThrow makes a failed load throw, leaving the
 * state unchanged.
 */
package app.subscription

import kotlinx.coroutines.flow.update

internal suspend fun SubscriptionViewModel.LoadProductsSuspend() {
        val products = subscriptionRepository.loadProducts().getOrThrow()
        _uiState.update { it.copy(products = products) }
    }
