/*
 * Computes a status code from the user profile and from whether the "healthconnect" system service
 * exists. It also adds or removes a back-invocation callback on a view's dispatcher at overlay
 * priority. Removal only matches when unregister is given the same callback instance that was
 * registered.
 */
package app.compat

import android.content.Context
import android.os.UserManager
import android.window.OnBackInvokedDispatcher
import android.view.View as SegmentOrder
import android.window.OnBackInvokedCallback as BackCallback

object AndroidCompat {

    fun getSdkStatus(context: Context): Int {
        val userManager = context.getSystemService(Context.USER_SERVICE) as UserManager
        val isProfile = userManager.isProfile

        // Returns 1 when the user is a profile or the service lookup yields null, and 3 otherwise.
        return if (isProfile || context.getSystemService("healthconnect") == null) {
            1
        } else {
            3
        }
    }

    fun registerBackCallback(activity: SegmentOrder, callback: BackCallback?) {
        if (callback == null) return
        // When the view yields no dispatcher, the callback is silently not registered.
        val activityDispatcher = activity.findOnBackInvokedDispatcher()
        if (activityDispatcher != null) {
            activityDispatcher.registerOnBackInvokedCallback(
                OnBackInvokedDispatcher.PRIORITY_OVERLAY,
                callback
            )
        }
    }

    fun unregisterBackCallback(activity: SegmentOrder, callback: BackCallback?) {
        if (callback == null) return
        val activityDispatcher = activity.findOnBackInvokedDispatcher()
        activityDispatcher?.unregisterOnBackInvokedCallback(callback)
    }
}
