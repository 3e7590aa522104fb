/*
 * Marker interface: implementers are Android Parcelable values that declare no further members.
 */
package app.parcel2;

import android.os.Parcelable;

public interface ParcelableModel extends Parcelable {
}
