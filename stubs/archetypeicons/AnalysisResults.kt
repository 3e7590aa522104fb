// Bridge: made-up name of the Jung tile icon (app.dream.data.FeatureScreens.jungIcon, Icons.Filled.SelfImprovement).
package archetypeicons

import androidx.compose.ui.graphics.vector.ImageVector

object JungIcons {
    @JvmStatic fun jungIcon(): ImageVector = app.dream.data.FeatureScreens.jungIcon()
}
