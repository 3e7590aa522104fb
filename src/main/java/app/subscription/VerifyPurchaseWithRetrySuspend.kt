/*
 * Verifies a successful purchase, retrying up to three times, and on success acknowledges it, logs
 * it and shows the success dialog. If the last attempt is an error, a status fetch with active
 * subscription or credits still counts as success; otherwise a delayed-activation message is
 * shown.
 */
package app.subscription

import analytics.AnalyticsLogger
import com.galveren.app.core.billing.PurchaseResult
import com.galveren.app.core.data.model.SubscriptionInfo
import com.galveren.app.core.repository.Result
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.update

internal suspend fun SubscriptionViewModel.VerifyPurchaseWithRetrySuspend(
        result: PurchaseResult.Success
    ) {
        // isLoading is cleared on every exit except when the last attempt is still pending.
        _uiState.update { it.copy(isLoading = true) }

        // Purchases with these product IDs are acknowledged with true as the second argument, all
        // others with false.
        val singleAnalysisProductIds = setOf(
            "galveren_single_analysis",
            "dreamzzz_single_analysis",
        )
        val maxAttempts = 3
        var lastResult: Result<SubscriptionInfo>? = null

        // Waits 1000 ms after attempt 1 and 2000 ms after attempt 2, with no wait after attempt 3.
        for (attempt in 1..maxAttempts) {
            val verifyResult = subscriptionRepository.verifyPurchase(
                purchaseToken = result.purchaseToken,
                productId = result.productId,
            )
            when (verifyResult) {
                is com.galveren.app.core.repository.Result.Success -> {
                    // The purchase event is logged only on this path, not in the status fallback.
                    subscriptionRepository.acknowledgePurchase(result.purchaseToken, result.productId in singleAnalysisProductIds)
                    AnalyticsLogger.captureFiltered("paywall_purchased", mapOf("product_id" to result.productId))
                    _uiState.update {
                        it.copy(
                            subscriptionInfo = verifyResult.data,
                            singleAnalysisCredits = verifyResult.data.singleAnalysisCredits,
                            restoreMessage = null,
                            showSuccessDialog = true,
                            isLoading = false,
                        )
                    }
                    return
                }
                is com.galveren.app.core.repository.Result.Error, com.galveren.app.core.repository.Result.Loading -> {
                    // A pending result counts as a failed attempt as well
                    lastResult = verifyResult
                    if (attempt < maxAttempts) {
                        delay(if (attempt == 1) 1000L else 2000L)
                    }
                }
            }
        }

        // Still pending after the last attempt: leave the state as it is
        if (lastResult !is com.galveren.app.core.repository.Result.Error) return

        // For example, an inactive status with 1 credit passes as success, while an inactive one
        // with 0 credits does not.
        val statusResult = subscriptionRepository.fetchSubscriptionStatus()
        if (statusResult is com.galveren.app.core.repository.Result.Success &&
            (statusResult.data.isActive || statusResult.data.singleAnalysisCredits > 0)
        ) {
            subscriptionRepository.acknowledgePurchase(result.purchaseToken, result.productId in singleAnalysisProductIds)
            _uiState.update {
                it.copy(
                    subscriptionInfo = statusResult.data,
                    singleAnalysisCredits = statusResult.data.singleAnalysisCredits,
                    restoreMessage = null,
                    showSuccessDialog = true,
                    isLoading = false,
                )
            }
            return
        }

        // Reached when the status fetch fails or shows neither activity nor credits; the purchase
        // is not acknowledged here.
        _uiState.update {
            it.copy(
                restoreMessage = "Zahlung erfolgreich — Aktivierung verzögert. Bitte App neu starten.",
                isLoading = false,
            )
        }
    }
