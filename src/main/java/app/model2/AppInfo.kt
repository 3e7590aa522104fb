/*
 * Holds an app's name, version, url and partner id as a value type with field-wise equality and
 * Parcelable support. writeToParcel writes the four strings in the order that ParcelCreator id 0
 * reads them back.
 */
package app.model2

import na.l_2
import oa.C_2

public class AppInfo(
  @JvmField public val name: String,
  @JvmField public val version: String?,
  @JvmField public val url: String?,
  @JvmField public val partnerId: String?,
) : android.os.Parcelable {
  public override fun describeContents(): Int = 0

  /**
   * The map keys are name, version, url and partner_id, the last one in snake case rather than the
   * property name.
   */
  public fun toMap(): Map<String, String?> = C_2.U(l_2("name", this.name), l_2("version",
      this.version), l_2("url", this.url), l_2("partner_id", this.partnerId))

  public override fun equals(other: Any?): Boolean =
      (other is app.model2.AppInfo) && other.name == this.name && other.version == this.version &&
      other.url == this.url && other.partnerId == this.partnerId

  /**
   * Folds the four fields with the multiplier 31, counting null as 0, which keeps the hash
   * consistent with equals.
   */
  public override fun hashCode(): Int = ((31 * this.name.hashCode() + (this.version?.hashCode() ?:
      0)) * 31 + (this.url?.hashCode() ?: 0)) * 31 + (this.partnerId?.hashCode() ?: 0)

  public override fun toString(): String = "AppInfo(name=" + this.name + ", version=" + this.version +
      ", url=" + this.url + ", partnerId=" + this.partnerId + ")"

  public override fun writeToParcel(dest: android.os.Parcel, flags: Int) {
    // This order must match ParcelCreator's read order. name is non-null here and is read back
    // with !!.
    dest.writeString(this.name)
    dest.writeString(this.version)
    dest.writeString(this.url)
    dest.writeString(this.partnerId)
  }

  public companion object {
    @JvmField
    public val CREATOR: android.os.Parcelable.Creator<app.model2.AppInfo> =
        ParcelCreator(0) as android.os.Parcelable.Creator<app.model2.AppInfo>
  }
}
