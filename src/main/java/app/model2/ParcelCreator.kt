/*
 * Rebuilds AppInfo or StripeError from a Parcel and allocates arrays of them, branching on the id.
 * Each read sequence mirrors the matching writeToParcel, so any change to field order must be made
 * in both places.
 */
package app.model2

import android.os.Parcel
import android.os.Parcelable
import java.util.LinkedHashMap

// id 0 creates AppInfo, any other id creates StripeError.
public class ParcelCreator(@JvmField public val id: Int) : Parcelable.Creator<Any> {
  @Suppress("UNCHECKED_CAST")
  override fun createFromParcel(parcel: Parcel): Any {
    when (id) {
      // name was written as non-null, and !! throws if the parcel holds null at that position.
      0 -> return AppInfo(parcel.readString()!!, parcel.readString(), parcel.readString(),
          parcel.readString())
      else -> {
        val type = parcel.readString()
        val message = parcel.readString()
        val code = parcel.readString()
        val param = parcel.readString()
        val declineCode = parcel.readString()
        val charge = parcel.readString()
        val docUrl = parcel.readString()
        var extraFields: LinkedHashMap<String?, String?>? = null
        // A 0 flag means the map was null. Otherwise a count follows, then that many key and value
        // string pairs, read into an insertion-ordered map.
        if (parcel.readInt() != 0) {
          val size = parcel.readInt()
          extraFields = LinkedHashMap<String?, String?>(size)
          for (i in 0 until size) {
            extraFields.put(parcel.readString(), parcel.readString())
          }
        }
        return StripeError(type, message, code, param, declineCode, charge, docUrl,
            extraFields as Map<String, String>?)
      }
    }
  }

  @Suppress("UNCHECKED_CAST")
  override fun newArray(size: Int): Array<Any?> = when (id) {
    // Each id allocates a null-filled array of its own class, which is then cast to Array<Any?>.
    0 -> arrayOfNulls<AppInfo>(size) as Array<Any?>
    else -> arrayOfNulls<StripeError>(size) as Array<Any?>
  }
}
