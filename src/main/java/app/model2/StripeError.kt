/*
 * Carries an error's type, message, code, param, decline code, charge, doc url and any extra
 * string fields, and implements ComposeDestination and Serializable. equals and hashCode cover
 * every field, the extra map included. writeToParcel produces the layout that ParcelCreator id 1
 * reads: seven nullable strings, then a flag, a size and pairs for the map. CREATOR hands all
 * reading to that creator.
 */
package app.model2

import app.navigation.ComposeDestination
import java.io.Serializable

public class StripeError(
  @JvmField public val type: String?,
  @JvmField public val message: String?,
  @JvmField public val code: String?,
  @JvmField public val param: String?,
  @JvmField public val declineCode: String?,
  @JvmField public val charge: String?,
  @JvmField public val docUrl: String?,
  @JvmField public val extraFields: Map<String, String>?,
) : ComposeDestination, Serializable {
  public override fun describeContents(): Int = 0

  public override fun equals(other: Any?): Boolean =
      (other is app.model2.StripeError) && other.type == this.type && other.message == this.message &&
      other.code == this.code && other.param == this.param && other.declineCode == this.declineCode &&
      other.charge == this.charge && other.docUrl == this.docUrl && other.extraFields ==
      this.extraFields

  /**
   * Starts at 0 and folds each field in with the multiplier 31, so a field's position affects the
   * hash, and null fields add 0.
   */
  public override fun hashCode(): Int = (((((((0 * 31 + (this.type?.hashCode() ?: 0)) * 31 +
      (this.message?.hashCode() ?: 0)) * 31 + (this.code?.hashCode() ?: 0)) * 31 +
      (this.param?.hashCode() ?: 0)) * 31 + (this.declineCode?.hashCode() ?: 0)) * 31 +
      (this.charge?.hashCode() ?: 0)) * 31 + (this.docUrl?.hashCode() ?: 0)) * 31 +
      (this.extraFields?.hashCode() ?: 0)

  public override fun toString(): String = "StripeError(type=" + this.type + ", message=" +
      this.message + ", code=" + this.code + ", param=" + this.param + ", declineCode=" +
      this.declineCode + ", charge=" + this.charge + ", docUrl=" + this.docUrl + ", extraFields=" +
      this.extraFields + ")"

  public override fun writeToParcel(dest: android.os.Parcel, flags: Int) {
    dest.writeString(this.type)
    dest.writeString(this.message)
    dest.writeString(this.code)
    dest.writeString(this.param)
    dest.writeString(this.declineCode)
    dest.writeString(this.charge)
    dest.writeString(this.docUrl)
    // The flag 0 marks a null map and 1 a present one. The size comes before the entries so the
    // reader can size its map and stop after that many pairs.
    val extraFields = this.extraFields
    if (extraFields == null) {
      dest.writeInt(0)
    } else {
      dest.writeInt(1)
      dest.writeInt(extraFields.size)
      // Entries are written in the map's iteration order, and the reader restores them into a
      // LinkedHashMap in the same order.
      for ((key, value) in extraFields) {
        dest.writeString(key)
        dest.writeString(value)
      }
    }
  }

  public companion object {
    /**
     * The id must stay 1, since ParcelCreator with id 0 builds AppInfo instead.
     */
    @JvmField
    public val CREATOR: android.os.Parcelable.Creator<app.model2.StripeError> =
        ParcelCreator(1) as android.os.Parcelable.Creator<app.model2.StripeError>
  }
}
