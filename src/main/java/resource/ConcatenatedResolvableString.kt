/*
 * Joins two resolvable strings: resolve resolves first and then second with the same context and
 * concatenates them, and writeToParcel writes both as parcelables in that same order.
 */
package resource

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import creators.ParcelCreator

public data class ConcatenatedResolvableString(public val first: ResolvableString,
        public val second: ResolvableString) : ResolvableString {
    public override fun resolve(context: Context): String  = first.resolve(context) + second.resolve(context)

    public override fun describeContents(): Int  = 0

    public override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Writing first before second fixes the order a reader must follow.
        parcel.writeParcelable(first, flags)
        parcel.writeParcelable(second, flags)
    }

    public companion object {
        @JvmField public val CREATOR: Parcelable.Creator<ConcatenatedResolvableString>  = ParcelCreator(5)
    }
}
