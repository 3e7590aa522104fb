/*
 * Completed selection result holding the customer state and an optional payment result. It is
 * written to a parcel in that order and compared and hashed by value over both fields.
 */
package app.paymentsheet

import android.os.Parcel
import m8.PaymentResult
import w8.CustomerState

internal class CompleteSelection(
    val customerState: CustomerState,
    val selection: PaymentResult?,
) : SelectionResult {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        customerState.writeToParcel(dest, flags)
        // writeParcelable also records a null marker, so a null selection can be written; any
        // reader must take customerState first, then this value.
        dest.writeParcelable(selection, flags)
    }

    override fun describeContents(): Int = 0

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CompleteSelection) return false

        if (customerState != other.customerState) return false
        if (selection != other.selection) return false

        return true
    }

    override fun hashCode(): Int {
        var result = customerState.hashCode()
        // A null selection adds 0, so two results without a selection still hash alike when their
        // customer states match.
        result = 31 * result + (selection?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "Complete(customerState=$customerState, selection=$selection)"
    }

    internal companion object {
        @JvmField
        val CREATOR = O7.CreatorFactory(18)
    }
}
