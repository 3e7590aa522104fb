/*
 * Parcelable base whose subclasses supply their state as a SavedStateData.
 */
package app.forms;

import android.os.Parcelable;

public abstract class SavedState implements Parcelable {
    public abstract SavedStateData getState();
}
