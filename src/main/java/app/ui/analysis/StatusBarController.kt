package app.ui.analysis

import android.view.View
import android.view.Window
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsControllerCompat

/**
 * The window whose system bars StatusBarColorEffect and NavigationBarColorEffect colour, with its
 * insets controller for the icon appearance (null when there is no window).
 */
class StatusBarController(view: View, val window: Window?) {
    val windowInsetsController: WindowInsetsControllerCompat? =
        window?.let { WindowCompat.getInsetsController(it, view) }
}
