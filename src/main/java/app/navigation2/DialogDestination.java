/*
 * Concrete FragmentDestination that only forwards the fragment and message to its parent.
 */
package app.navigation2;

import androidx.fragment.app.Fragment;

public final class DialogDestination extends FragmentDestination {
    public DialogDestination(Fragment fragment, String str) {
        super(fragment, str);
    }
}
