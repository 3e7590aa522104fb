/*
 * Applies a target state to a view by mapping finalState through Alignment.toState. Result 0
 * detaches the view from its parent, 1 attaches it to the container and shows it, 2 hides it as
 * GONE and 3 hides it as INVISIBLE; any other result leaves the view unchanged.
 */
package app.vision

import android.util.Log
import android.view.View
import android.view.ViewGroup
import app.layout.Alignment

/** Performs the graphic operation of hiding, showing, attaching, and detaching. */
fun applyOperationVisibility(finalState: Int, view: View, container: ViewGroup) {
    when (Alignment.toState(finalState)) {
        0 -> {
            // The view is removed only when its parent is a ViewGroup; a view with no parent is
            // left as it is.
            val parent = view.getParent() as? ViewGroup
            if (parent != null) {
                if (Log.isLoggable("FragmentManager", Log.VERBOSE)) {
                    view.toString()
                    parent.toString()
                }
                parent.removeView(view)
            }
        }
        1 -> {
            if (Log.isLoggable("FragmentManager", Log.VERBOSE)) {
                view.toString()
            }

            // The view is attached only when it has no parent, so a view already in any parent is
            // not moved into container.
            if (view.getParent() as? ViewGroup == null) {
                if (Log.isLoggable("FragmentManager", Log.VERBOSE)) {
                    view.toString()
                    container.toString()
                }
                container.addView(view)
            }
            view.visibility = View.VISIBLE
        }
        2 -> {
            if (Log.isLoggable("FragmentManager", Log.VERBOSE)) {
                view.toString()
            }
            view.visibility = View.GONE
        }
        3 -> {
            if (Log.isLoggable("FragmentManager", Log.VERBOSE)) {
                view.toString()
            }
            view.visibility = View.INVISIBLE
        }
    }
}
