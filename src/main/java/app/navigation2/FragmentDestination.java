/*
 * Abstract base violation that forwards the fragment and message to the Violation constructor.
 */
package app.navigation2;

import androidx.fragment.app.Fragment;

public abstract class FragmentDestination extends androidx.fragment.app.strictmode.Violation {
    public FragmentDestination(Fragment fragment, String str) {
        super(fragment, str);
    }
}
