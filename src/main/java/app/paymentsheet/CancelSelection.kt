/*
 * Stateless cancel result whose parcel content is only the int 1, restored through a factory-built
 * CREATOR.
 */
package app.paymentsheet

import android.os.Parcel

internal object CancelSelection : SelectionResult {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(1)
    }

    override fun describeContents(): Int = 0

    @JvmField
    val CREATOR = O7.CreatorFactory(19)
}
