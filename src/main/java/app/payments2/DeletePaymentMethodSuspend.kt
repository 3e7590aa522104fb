/*
 * Deletes a payment method through the repository, then re-selects the current selection or
 * reports the failure.
 */
package app.payments2

import app.data.PaymentRepository
import app.parcel.GestureEvent

internal suspend fun PaymentMethodsViewModel.deletePaymentMethod(paymentMethod: GestureEvent) {
    val repository: PaymentRepository = repository
    val result: Result<Unit> = repository.delete(paymentMethod.id())
    val error = result.exceptionOrNull()
    if (error == null) {
        // Re-select the currently selected payment method after the list changed
        val uiState = state
        // Passes the selection's id as it is now, or null when nothing is selected.
        reselect(uiState.value.selected?.id())
    } else {
        reportError(error, "Failed to delete payment method")
    }
}
