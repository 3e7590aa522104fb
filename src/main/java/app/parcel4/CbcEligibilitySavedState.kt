/*
 * Keeps a view's saved state together with one eligibility flag so the flag survives a save and
 * restore. writeToParcel writes the parent state and then the flag. CREATOR passes reading to
 * ParcelCreator kind 0, which reads both fields back in the same order.
 */
package app.parcel4

import android.os.Parcel
import android.os.Parcelable
import android.view.View

class CbcEligibilitySavedState(
    val superSavedState: Parcelable?,
    val cbcEligible: Boolean,
) : View.BaseSavedState(superSavedState), Parcelable {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        return other is CbcEligibilitySavedState &&
            superSavedState == other.superSavedState &&
            cbcEligible == other.cbcEligible
    }

    override fun hashCode(): Int {
        var result = superSavedState?.hashCode() ?: 0
        result = 31 * result + cbcEligible.hashCode()
        return result
    }

    override fun toString(): String =
        "SavedState(" +
            "superSavedState=$superSavedState, " +
            "isCbcEligible=$cbcEligible" +
            ")"

    /**
     * The field order here must match kind 0 in ParcelCreator. The flag is written as an int: 1
     * for true, 0 for false.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeParcelable(superSavedState, flags)
        dest.writeInt(if (cbcEligible) 1 else 0)
    }

    companion object {
        @Suppress("UNCHECKED_CAST")
        @JvmField
        val CREATOR: Parcelable.Creator<CbcEligibilitySavedState> =
            ParcelCreator(0) as Parcelable.Creator<CbcEligibilitySavedState>
    }
}
