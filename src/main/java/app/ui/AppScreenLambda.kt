/*
 * Wraps one of several no-argument actions as a function object, choosing the action by kind and
 * casting target to the type that action needs; every branch returns Unit.
 */
package app.ui

import androidx.activity.compose.ManagedActivityResultLauncher
import app.analysis.AnalysisViewModel
import app.navigation.NavigationCallbacks
import com.galveren.app.feature.analysis.HealthConnectPermissionRationaleActivity
import health.metrics.HealthConnectManager

/**
 * The app's kinds 1, 2, 3 and 15 of the R8-merged ScreenLambda (app/ui/ScreenLambda.kt, left out
 * for its Stripe, Room and other kinds on names that exist nowhere): clear the analysis screen's
 * error, close the Health Connect rationale, ask for the Health Connect read permissions, and a
 * navigation callback; the target must have the type that kind casts to.
 */
class ScreenLambda(@JvmField val target: Any?, @JvmField val kind: Int) : () -> Any? {

    /**
     * Any kind other than 1, 2 and 3 takes the else branch, so 15 and unknown kinds alike cast
     * target to NavigationCallbacks, and a target of the wrong type throws ClassCastException.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(): Any? = when (kind) {
        1 -> { (target as AnalysisViewModel).clearError(); Unit }
        2 -> { (target as HealthConnectPermissionRationaleActivity).finish(); Unit }
        // HealthPermissions.ALL: the three read permissions that the analysis needs.
        3 -> { (target as ManagedActivityResultLauncher<Set<String>, *>).launch(HealthConnectManager.REQUIRED_PERMISSIONS, null); Unit }
        else -> { (target as NavigationCallbacks).invoke(); Unit }
    }
}
