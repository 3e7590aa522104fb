/*
 * Marks items that can be written to and read from Parcels.
 */
package app.forms;

import android.os.Parcelable;

public interface SavedItem extends Parcelable {}
