/*
 * Sets the status bar to the theme's status-bar color with its alpha replaced by alphaState's
 * value, and turns off the light status-bar appearance; any null controller part is simply
 * skipped.
 */
package app.ui

import androidx.compose.runtime.State
import androidx.compose.ui.graphics.toArgb
import app.core.DesignTokens
import app.ui.analysis.StatusBarController

suspend fun StatusBarColorEffect(
    statusBarController: StatusBarController,
    themeState: DesignTokens,
    alphaState: State<Float>,
) {
    val libPair = themeState.statusBar
    // alphaState is read once per run, so a later alpha change only reaches the bar when this
    // effect runs again.
    val lightContent = libPair.copy(alpha = alphaState.value)
    val insetsController = statusBarController.windowInsetsController
    if (insetsController != null) {
        insetsController.isAppearanceLightStatusBars = false
    }
    val window = statusBarController.window
    if (window != null) {
        window.setStatusBarColor(lightContent.toArgb())
    }
}
