/*
 * Abstract Parcelable base that declares no members of its own.
 */
package ui.forms;

import android.os.Parcelable;

public abstract class InputFieldSavedState implements Parcelable {}
