/*
 * Turns off the light navigation-bar appearance, turns on system contrast enforcement on API 29
 * and above, and paints the navigation bar transparent; each window step is skipped when the
 * controller has no window.
 */
package app.ui

import android.os.Build
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import app.ui.analysis.StatusBarController

suspend fun NavigationBarColorEffect(navBarController: StatusBarController) {
    val navBarColor: Color = Color.Transparent
    val insetsController = navBarController.windowInsetsController
    if (insetsController != null) {
        insetsController.isAppearanceLightNavigationBars = false
    }
    val currentSdkInt = Build.VERSION.SDK_INT
    val window = navBarController.window
    // setNavigationBarContrastEnforced exists only from API 29 onward.
    if (currentSdkInt >= 29 && window != null) {
        window.setNavigationBarContrastEnforced(true)
    }
    if (window != null) {
        window.setNavigationBarColor(navBarColor.toArgb())
    }
}
