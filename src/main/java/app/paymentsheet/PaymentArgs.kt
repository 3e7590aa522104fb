/*
 * Parcelable argument bundle of cart state, customer state and an optional payment result.
 * writeToParcel emits the three fields in declaration order, while equals and hashCode cover all
 * three, so the bundle can serve as a value key. The CREATOR comes from the shared factory.
 */
package app.paymentsheet

import android.os.Parcel
import android.os.Parcelable
import m8.PaymentResult
import w8.CustomerState
import y7.CartState

internal class PaymentArgs(
    val paymentMethodMetadata: CartState,
    val customerState: CustomerState,
    val selection: PaymentResult?,
) : Parcelable {

    @Suppress("UnconsumedParcelableFlag")
    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Write order is cart state, customer state, selection; whatever restores this parcel must
        // read in the same order, or the fields shift.
        paymentMethodMetadata.writeToParcel(dest, flags)
        customerState.writeToParcel(dest, flags)
        dest.writeParcelable(selection, flags)
    }

    override fun describeContents(): Int = 0

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PaymentArgs) return false

        if (paymentMethodMetadata != other.paymentMethodMetadata) return false
        if (customerState != other.customerState) return false
        if (selection != other.selection) return false

        return true
    }

    override fun hashCode(): Int {
        var result = paymentMethodMetadata.hashCode()
        result = 31 * result + customerState.hashCode()
        // Example: with selection null this step is 31 * result + 0, so the hash depends only on
        // the two states.
        result = 31 * result + (selection?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "Args(paymentMethodMetadata=$paymentMethodMetadata, " +
            "customerState=$customerState, selection=$selection)"
    }

    internal companion object {
        @JvmField
        val CREATOR = O7.CreatorFactory(17)
    }
}
