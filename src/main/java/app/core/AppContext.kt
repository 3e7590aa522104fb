/*
 * Runs a click action picked by an integer kind; kind 5 opens the app's store listing, trying the
 * store app's link before the web listing.
 */
package app.core

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri

/**
 * A click action on the app's context, selected by [kind] (NavigationHost builds kind 5 and hands
 * it to the beta-trial-expired screen and the feedback offer):
 *   - 5 → opens the app's store page to rate it; the store decides whether a rating is left, so
 *     the app can only count the rating as started.
 */
class AppContext(
    private val context: Context,
    private val kind: Int,
) : () -> Unit {
    override fun invoke() {
        // Kinds other than 5 do nothing.
        when (kind) {
            5 -> {
                val id = context.packageName
                // The store app first; without it the store's web page.
                try {
                    context.startActivity(storeIntent("market://details?id=$id"))
                } catch (e: ActivityNotFoundException) {
                    // If no browser handles the web link either, this exception reaches the
                    // caller.
                    context.startActivity(storeIntent("https://play.google.com/store/apps/details?id=$id"))
                }
            }
        }
    }

    /**
     * NEW_TASK lets startActivity work when context is not an Activity.
     */
    private fun storeIntent(uri: String) =
        Intent(Intent.ACTION_VIEW, Uri.parse(uri)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
}
