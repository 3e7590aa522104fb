// Bridge: made-up readable name of the theme's LocalAppColors (ui.theme), as AnalysisResultViews consumes it.
package theme

import androidx.compose.runtime.ProvidableCompositionLocal
import ui.theme.AppColors
import ui.theme.LocalAppColors

object AppThemeLocals {
    @JvmField val localAppColors: ProvidableCompositionLocal<AppColors> = LocalAppColors
}
