/*
 * Asks the repository to make one payment method the default and, on success, rebuilds the view
 * model's state list so that the default flags match. SavedCard and CardPaymentMethod items are
 * copied with their flag set only when their id equals the chosen id. AddPaymentMethod items pass
 * through unchanged, and any other item type throws. A failed request only reports the error.
 */
package app.payments2

import app.common.UnhandledStateException
import app.parcel.AddPaymentMethod
import app.parcel.CardPaymentMethod
import app.parcel.GestureEvent
import app.parcel.SavedCard
import app.parcel.SetDefaultRequest

internal suspend fun PaymentMethodsViewModel.setDefaultPaymentMethod(paymentMethod: GestureEvent) {
    val request: SetDefaultRequest = SetDefaultRequest(paymentMethod.id(), true, null)
    val result = repository.setDefault(request)
    val error = result.exceptionOrNull()
    if (error == null) {
        val stateFlow = _state
        // Atomically rewrite the list so that only the chosen method is flagged as default
        while (true) {
            // Takes a fresh snapshot on every retry, so the rebuilt list starts from the latest
            // items.
            val value = stateFlow.value
            val list = value.items
            // Sizes the new list to the old item count, so 3 items give capacity 3; 10 is used
            // only when items is not a Collection.
            val map = (list as? Collection<*>)?.size ?: 10
            val destination = ArrayList<GestureEvent>(map)
            val `iterator`: Iterator<GestureEvent> = list.iterator()
            var element: GestureEvent
            while (`iterator`.hasNext()) {
                element = `iterator`.next()
                if (element is SavedCard) {
                    element = SavedCard(
                        (element as SavedCard).id,
                        (element as SavedCard).last4,
                        (element as SavedCard).expMonth,
                        (element as SavedCard).expYear,
                        paymentMethod.id() == (element as SavedCard).id
                    )
                } else {
                    if (element is CardPaymentMethod) {
                        element = CardPaymentMethod(
                            (element as CardPaymentMethod).id,
                            (element as CardPaymentMethod).last4,
                            paymentMethod.id() == (element as CardPaymentMethod).id,
                            (element as CardPaymentMethod).expMonth,
                            (element as CardPaymentMethod).expYear,
                            (element as CardPaymentMethod).brand,
                            (element as CardPaymentMethod).cvcCheck,
                            (element as CardPaymentMethod).fingerprint
                        )
                    } else {
                        // An unknown item type aborts the whole update before any state is
                        // written.
                        if (element !is AddPaymentMethod) {
                            throw UnhandledStateException(0)
                        }
                    }
                }
                destination.add(element)
            }
            // The state is replaced only if it still equals the snapshot; if another writer
            // changed it, the loop rebuilds the list from the newer value.
            if (stateFlow.compareAndSet(value, value.copy(destination)))
                break
        }
    } else {
        reportError(error, "Failed to set payment method as default")
    }
}
