/*
 * Formats a literal format string with its arguments once they are resolved against the context,
 * and writes the string and the arguments to a Parcel.
 */
package resource

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import creators.ParcelCreator
import app.analysis.ui.ComposeHelpers

public data class StaticResolvableString(public val value: String,
        public val args: List<Any?>) : ResolvableString {
    public override fun resolve(context: Context): String {
        val resolvedArgs: Array<Any?> = ComposeHelpers.resolveArgs(context, args)
        // Uses the default locale, so numbers can format differently from one device to another.
        return String.format(value, *resolvedArgs)
    }

    public override fun describeContents(): Int  = 0

    public override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(value)
        // The argument count comes before the arguments.
        parcel.writeInt(args.size)
        for (arg in args) {
            parcel.writeValue(arg)
        }
    }

    public companion object {
        @JvmField public val CREATOR: Parcelable.Creator<StaticResolvableString>  = ParcelCreator(7)
    }
}
