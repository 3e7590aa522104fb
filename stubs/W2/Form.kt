// Bridge: minified name W2.B_2.l, a wrapper composable taking only its content (Composer, changed 6): the app theme's call form, app.ui.common.AppTheme.
package W2

import androidx.compose.runtime.Composer
import app.ui.common.AppTheme

object B_2 {
    /** Draws [content] inside the app theme (the preflight sheet, the onboarding message dialog). */
    @JvmStatic fun l(content: (Composer, Int) -> Any?, composer: Composer, changed: Int) = AppTheme(content, composer, changed)
}
