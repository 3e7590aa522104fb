/*
 * Fragment strict-mode violation that passes the fragment and message straight to Violation.
 */
package app.navigation2;

import androidx.fragment.app.Fragment;

public final class ActivityDestination extends androidx.fragment.app.strictmode.Violation {
    public ActivityDestination(Fragment fragment, String str) {
        super(fragment, str);
    }
}
