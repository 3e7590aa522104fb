// Bridge: made-up readable name of a material-icons getter: the details button's icon (Icons.Filled.Info).
package actionicons

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Info
import androidx.compose.ui.graphics.vector.ImageVector

object ActionIcons {
    @JvmStatic fun weightedButtonIcon(): ImageVector = Icons.Filled.Info
}
