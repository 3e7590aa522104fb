/*
 * Resolves a string resource by id with its arguments, then rewrites the text with a chain of
 * literal replacements; it also writes these fields to a Parcel.
 */
package resource

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import creators.ParcelCreator
import app.analysis.ui.ComposeHelpers
import transform.TextReplacement

public data class IdentifierResolvableString(public val id: Int,
        public val transformations: List<TextReplacement>, public val args: List<Any?>) :
        ResolvableString {
    public override fun resolve(context: Context): String {
        val resolvedArgs: Array<Any?> = ComposeHelpers.resolveArgs(context, args)
        var transformed: String = context.getString(id, *resolvedArgs)
        // Replacements apply in list order, each to the previous result: "a-b" with "-" to "+" and
        // then "+" to "=" gives "a=b".
        for (transformation in transformations) {
            transformed = transformed.replace(transformation.oldValue, transformation.newValue)
        }
        return transformed
    }

    public override fun describeContents(): Int  = 0

    public override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        // Each list is written as its size followed by its items, so a reader knows how many to
        // read.
        parcel.writeInt(transformations.size)
        for (transformation in transformations) {
            parcel.writeParcelable(transformation, flags)
        }

        parcel.writeInt(args.size)
        for (arg in args) {
            parcel.writeValue(arg)
        }
    }

    public companion object {
        @JvmField public val CREATOR: Parcelable.Creator<IdentifierResolvableString>  = ParcelCreator(6)
    }
}
